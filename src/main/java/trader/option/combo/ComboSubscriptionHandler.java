/*
 * Callback pair told when an instrument is subscribed or unsubscribed.
 */
package trader.option.combo;

import jclient.Instrument2;

public interface ComboSubscriptionHandler {

   void onSubscribe(Instrument2 instrument);

   void onUnsubscribe(Instrument2 instrument);
}
