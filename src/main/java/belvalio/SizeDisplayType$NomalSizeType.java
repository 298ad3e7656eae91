/*
 * Default size display type, registered as NORMAL with the name "Normal", which builds a
 * NormalDisplay and keeps the base class availability filter unchanged.
 */
package belvalio;

import feature.market.MarketDataProvider;
import feature.market.NormalDisplay;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

public class SizeDisplayType$NomalSizeType extends SizeDisplayType
{
  SizeDisplayType$NomalSizeType()
  {
    super("Normal");
  }

  @Override
  public MarketDataProvider createDisplay(Instrument2 rhs1, KeepAlivePreference rhs2)
  {
    return createDisplay(rhs1, rhs2, TopView.REGULAR);
  }

  @Override
  public MarketDataProvider createDisplay(Instrument2 rhs1, KeepAlivePreference rhs2, 
                                          TopView ditto2)
  {
    // The TopView is passed through, so the two-argument form yields a REGULAR view.
    return new NormalDisplay(rhs1, ditto2, rhs2);
  }

  public Object readResolve()
  {
    return NORMAL;
  }
}
