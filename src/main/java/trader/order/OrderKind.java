package trader.order;

/**
 * Where an order is kept: not set, held locally in the program, or an option exercise instruction.
 */
public enum OrderKind {
    UNSET,
    LOCAL,
    OPTION_EXERCISE
}
