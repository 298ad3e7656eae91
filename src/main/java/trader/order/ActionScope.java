package trader.order;

/**
 * The window kind whose hotkeys and actions a command belongs to.
 */
public enum ActionScope {
    SCANNER
}
