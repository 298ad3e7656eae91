package trader.action;

/**
 * Gives the action set of a content.
 */
public interface ActionProvider {

    ActionSet getActions();
}
