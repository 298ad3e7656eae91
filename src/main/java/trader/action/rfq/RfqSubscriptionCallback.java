package trader.action.rfq;

import jclient.ExtendedContract;
import jclient.OptionQuote;
import jclient.record.RecordListener;

/**
 * Hears the quotes of an RFQ contract: once a quote answered the request, the message that the
 * request was sent is taken down.
 */
class RfqSubscriptionCallback implements RecordListener<Object> {

  final RfqAction action;
  final ExtendedContract contract;

  RfqSubscriptionCallback(RfqAction action, ExtendedContract contract) {
    this.action = action;
    this.contract = contract;
  }

  @Override
  public void recordChanged() {
    if (!OptionQuote.isEmpty(contract.quote())) {
      action.hideRfqMessageDialog();
    }
  }
}
