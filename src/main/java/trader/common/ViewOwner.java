package trader.common;

/**
 * The owner of views that follow its active state: whoever changes the state tells the views
 * through the owner's change notifier.
 */
public interface ViewOwner {

    boolean isActive();

    void setActive(boolean active);

    ChangeNotifier getChangeNotifier();
}
