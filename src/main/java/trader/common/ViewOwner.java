package trader.common;

/**
 * The owner of views that follow its active state: it tells them when it changes.
 */
public class ViewOwner {

    private final ChangeNotifier changeNotifier = new ChangeNotifier();
    private boolean active = true;

    public boolean isActive() {
        return active;
    }

    /** Sets the active state; the observers are told by whoever changes it, once all is set. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public ChangeNotifier getChangeNotifier() {
        return changeNotifier;
    }
}
