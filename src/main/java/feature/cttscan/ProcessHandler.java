/*
 * Request callback that registers the controller's scanner key and tag with the instrument's
 * market data tag context whenever a response arrives; the received value itself is not read.
 */
package feature.cttscan;

import jclient.Instrument2;
import jclient.RequestCallback;

import elrelin.CachedValue;

class ProcessHandler
  implements RequestCallback
{
  ProcessHandler(CttController cttController, Instrument2 instrument) {
    this.controller = cttController;
    this.instrument = instrument;
  } final CttController controller; final Instrument2 instrument;
  
  @Override
  public void process(CachedValue cachedValue) {
    this.instrument.getMarketDataState().getTagContext().register(CttController.scannerKey(this.controller), CttController.scannerTag(this.controller));
  }
}
