/*
 * A market data request that adds itself under each counter from HistVolDataProvider.getCounters()
 * and reports itself as not single-shot, unlike the expiry request.
 */
package feature.volatilitylab.volatilityprofiletool.dataprovider;

import feature.volatilitylab.base.MarketDataRequest;

import torlerel.HistoricalVolatilityTick;
import torlerel.TagContext;

import jclient.Instrument2;

class ProfileRequest extends MarketDataRequest
{
  final HistVolDataProvider source;

  /**
   * The provider is only stored here; addTags reads the counters through the static getter, not
   * through this field.
   */
  ProfileRequest( HistVolDataProvider source, String realKey, Instrument2 instrument)
  {
    super( realKey, instrument);
    this.source = source;
  }

  @Override protected void addTags( TagContext tags)
  {
    for (HistoricalVolatilityTick cs: HistVolDataProvider.getCounters())
      tags.add( cs, this);
  }

  @Override public boolean isSingleShot()
  {
    return false;
  }
}
