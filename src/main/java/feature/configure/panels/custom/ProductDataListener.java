/*
 * Receives instrument arrays as a ContentValue and queues a ProductDataUpdateTask for a non-empty
 * array, so the owner NewsSection gets the first instrument later.
 */
package feature.configure.panels.custom;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContentValue;

class ProductDataListener
    implements ContentValue {

  final NewsSection owner;

  ProductDataListener(NewsSection owner) {
    this.owner = owner;
  }

  @Override
  public void onData(Instrument2[] instruments) {
    int[] shared = ProductUniverseBasePanel.getSharedState();
    Instrument2[] time = instruments;

    if( shared == null ) {
      // Without shared state a null array is dropped. An empty one passes but fails the length
      // test below.
      if( time == null )
        return;
      time = instruments;
    }
    if( time.length > 0 ) {
      Log.invokeLater(
                      new ProductDataUpdateTask(this,
                                                instruments));
    }
  }
}
