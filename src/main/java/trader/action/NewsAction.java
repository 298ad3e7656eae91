package trader.action;

/**
 * The action of a news window (its News_Action key), bound to the window's keys.
 */
public abstract class NewsAction extends TraderAction {

    protected NewsAction(String name) {
        super(name);
    }
}
