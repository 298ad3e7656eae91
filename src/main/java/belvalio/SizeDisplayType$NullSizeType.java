/*
 * Size display type whose displays are the single shared NullMarketDisplay instance, whatever
 * instrument, preference or top view is given.
 */
package belvalio;

import feature.market.MarketDataProvider;
import feature.market.NullMarketDisplay;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

public class SizeDisplayType$NullSizeType extends SizeDisplayType
{
  SizeDisplayType$NullSizeType()
  {
    super("NullComboType");
  }

  @Override
  public MarketDataProvider createDisplay(Instrument2 rhs1, KeepAlivePreference rhs2)
  {
    return NullMarketDisplay.INSTANCE;
  }

  @Override
  public MarketDataProvider createDisplay(Instrument2 rhs1, KeepAlivePreference rhs2, 
                                          TopView rhs4)
  {
    return NullMarketDisplay.INSTANCE;
  }

  public Object readResolve()
  {
    return NULL;
  }

  @Override
  public boolean isAvailable(Instrument2 rhs1)
  {
    // Does not call the base filter, so availability here depends only on Instrument2.isSupported
    // and OrderClassifier.FILTER plays no part.
    return Instrument2.isSupported(rhs1);
  }
}
