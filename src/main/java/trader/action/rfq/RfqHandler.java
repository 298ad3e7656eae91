package trader.action.rfq;

/**
 * The handler of the requests for quote of a place that provides one (RfqHandlerProvider).
 */
public abstract class RfqHandler extends RfqHandlerBase {
}
