package trader.action;

/**
 * The actions that a tab offers, and whether they can be used now.
 */
public interface ActionSet {

    boolean isAvailable();
}
