package trader.action.rfq;

/**
 * The RFQ panel of the RFQ action: the manager that its request and modify dialogs are opened for.
 */
public class RfqPanel extends RfqManager {
}
