package trader.action.rfq;

import elrelin.BatchDefinition;

/**
 * Told which definition matches the legs of an RFQ contract, or that none does.
 */
public interface SecurityLegListener {

  void onMatch(BatchDefinition definition);

  void onError();
}
