package trader.action;

/**
 * The action that a tab makes for one of its events.
 */
public interface TabAction extends Action {
}
