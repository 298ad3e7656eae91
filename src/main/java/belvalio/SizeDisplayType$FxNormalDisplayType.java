/*
 * Size display type building an FxNormalDisplay; apart from the display class and name it matches
 * the FxMkDisplayType, including the identical availability rule.
 */
package belvalio;

import feature.market.FxNormalDisplay;
import feature.market.MarketDataProvider;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jfix.SecurityType;

public class SizeDisplayType$FxNormalDisplayType extends SizeDisplayType
{
  SizeDisplayType$FxNormalDisplayType()
  {
    super("FxNormalDisplayType");
  }

  @Override
  public MarketDataProvider createDisplay(Instrument2 rhs1, KeepAlivePreference rhs2)
  {
    return createDisplay(rhs1, rhs2, TopView.REGULAR);
  }

  @Override
  public MarketDataProvider createDisplay(Instrument2 rhs1, KeepAlivePreference rhs2, 
                                          TopView rhs3)
  {
    return new FxNormalDisplay(rhs1, rhs3, rhs2);
  }

  public Object readResolve()
  {
    return FX_NORMAL_MODE;
  }

  @Override
  public boolean isAvailable(Instrument2 rhs1)
  {
    boolean b = super.isAvailable(rhs1);
    // Example: with the base filter passing, a DEFAULT type yields true at once, while a
    // non-default type yields true only when isSameFamily links it to getDefaultType().
    b = b && (rhs1.getSecurityType() == SecurityType.DEFAULT ? true : SecurityType.isSameFamily(rhs1.getSecurityType(), rhs1.getDefaultType()));
    return b;
  }
}
