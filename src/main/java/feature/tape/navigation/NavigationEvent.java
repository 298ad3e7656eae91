package feature.tape.navigation;

/**
 * The navigation event that a navigator hands to its {@link NavigationListener}s.
 */
public class NavigationEvent extends TapeNavigationEvent {

    public NavigationEvent(TapeNavigationEvent.EventType type, Object source) {
        super(type, source);
    }
}
