package holder;

/**
 * The seven parts of a service graph, as handed in by the caller.
 */
public class ProviderSet {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object config;
    public Object scheduler;
    public Object monitor;
}
