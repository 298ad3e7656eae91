package trader.action.rfq;

import jclient.Instrument2;

/**
 * The rules of requests for quote on one contract.
 */
public final class RfqRules {

  private RfqRules() {
  }

  /** Whether a request for quote may be sent for the contract: it takes them and has not expired. */
  public static boolean canSubmit(Instrument2 contract) {
    return !Instrument2.isInvalid(contract) && contract.isRfqAllowed() && !contract.isExpired();
  }
}
