/*
 * Size display type building a FactorComboDisplay, offered only for instruments whose factor
 * differs from 1.
 */
package belvalio;

import feature.market.FactorComboDisplay;
import feature.market.MarketDataProvider;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

public class SizeDisplayType$FactorComboType extends SizeDisplayType
{

  SizeDisplayType$FactorComboType()
  {
    super("FactorComboType");
  }

  @Override
  public MarketDataProvider createDisplay(Instrument2 rhs1, KeepAlivePreference rhs2)
  {
    return createDisplay(rhs1, rhs2, TopView.NONE);
  }

  @Override
  public MarketDataProvider createDisplay(Instrument2 rhs1, KeepAlivePreference rhs2, 
                                          TopView ditto2)
  {
    // The TopView argument is ignored, so the NONE default has no effect.
    return new FactorComboDisplay(rhs1, rhs2);
  }

  public Object readResolve()
  {
    return FACTOR_COMBO;
  }

  @Override
  public boolean isAvailable(Instrument2 rhs1)
  {
    // Example: factor 1.0 gives false, 0.5 true; hasFactor short-circuits before getFactor is
    // read.
    return super.isAvailable(rhs1) && rhs1.hasFactor() && rhs1.getFactor().getValue() != 1D;
  }
}
