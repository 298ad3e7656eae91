package feature.tape.navigation;

/**
 * Told about the navigation events of a tape navigator.
 */
public abstract class NavigationListener {

    /** Called by the navigator; hands the event to {@link #update(NavigationEvent)}. */
    public void onNavigationEvent(NavigationEvent event) {
        update(event);
    }

    public abstract void update(NavigationEvent event);
}
