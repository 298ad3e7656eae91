package trader.option.action;

/**
 * A view whose option actions act on what it shows.
 */
public interface ActionContextProvider {

	ActionContext getActionContext();
}
