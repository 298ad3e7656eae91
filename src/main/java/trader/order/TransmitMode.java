package trader.order;

/**
 * Whether an order is sent on to the market at once or held in the program until it is
 * transmitted.
 */
public enum TransmitMode {
    TRANSMIT,
    HELD
}
