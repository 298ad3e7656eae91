package trader.order.proc;

/**
 * The kind of dialog that the order process asks the user for.
 */
public enum DialogKind {
    CONFIRM
}
