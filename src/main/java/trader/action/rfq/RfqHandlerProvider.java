package trader.action.rfq;

/**
 * A place that sends requests for quote through its handler.
 */
public interface RfqHandlerProvider {

  RfqHandler getRfqHandler();
}
