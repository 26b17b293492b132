/*
 * One shared instance, created when the class loads and returned by getInstance.
 */
package setup;

public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public static AppContext getInstance() {
        return INSTANCE;
    }
}
