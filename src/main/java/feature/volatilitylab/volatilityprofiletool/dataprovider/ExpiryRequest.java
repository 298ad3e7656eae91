/*
 * A single-shot market data request that, when its tags are built, adds one query "expiry=<key>"
 * with itself as handler for each sorted key of its ImpVolDataProvider.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.MarketDataRequest;

import torlerel.TagContext;

import jclient.Instrument2;

class ExpiryRequest extends MarketDataRequest
{
  final ImpVolDataProvider source;

  ExpiryRequest( ImpVolDataProvider source, String editKey, Instrument2 instrument)
  {
    super( editKey, instrument);
    this.source = source;
  }

  @Override public boolean isSingleShot()
  {
    return true;
  }

  @Override protected void addTags( TagContext tags)
  {
    // Keys come through ImpVolDataProvider.getSortedKeys, so queries are added in sorted order.
    for (String expiry: ImpVolDataProvider.getSortedKeys( source))
      tags.addQuery( "expiry=" +expiry, this);
  }
}
