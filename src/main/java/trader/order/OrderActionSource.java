package trader.order;

/**
 * What started an action on orders (such as a cancel).
 */
public enum OrderActionSource {
    BOT
}
