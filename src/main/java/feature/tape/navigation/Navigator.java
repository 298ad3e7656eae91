package feature.tape.navigation;

/**
 * A navigator of a time and sales tape: the time it is at (0 for the live view) and the listeners
 * of its changes.
 */
public interface Navigator {

    long getTime();

    void addListener(NavigationListener listener);

    void removeListener(NavigationListener listener);
}
