package billing;

/**
 * A marker type with no methods, handed to CallbackSink.setCallback.
 */
public interface Callback {
}
