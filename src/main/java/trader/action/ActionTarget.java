package trader.action;

/**
 * A window or panel that the program's actions are aimed at: an action finds the nearest one
 * above the component it came from.
 */
public interface ActionTarget {
}
