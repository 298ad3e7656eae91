/*
 * Mirror of the FaceValueLong type with the same availability rules, except that the
 * MarketPriceCalculator it builds receives true as its last argument.
 */
package belvalio;

import feature.market.MarketDataProvider;
import feature.market.MarketPriceCalculator;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

public class SizeDisplayType$FaceValueShortType extends SizeDisplayType
{
  SizeDisplayType$FaceValueShortType()
  {
    super("FaceValueShort");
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
    return new MarketPriceCalculator(rhs1, rhs3, rhs2, true);
  }

  public Object readResolve()
  {
    return FACE_VALUE_SHORT;
  }

  @Override
  public boolean isAvailable(Instrument2 rhs1)
  {
    boolean b;
    if(super.isAvailable(rhs1))
    {
      b = rhs1.getSecurityType().isDerivative();
    } 
    else 
    {
      // Reached only when the base filter rejects the instrument: it then still qualifies if
      // Instrument2.isSupported is false, market info is enabled and it is a derivative.
      b = !Instrument2.isSupported(rhs1)
          && rhs1.getMarketInfo().isEnabled()
          && rhs1.getSecurityType().isDerivative();
    } 
    return b;
  }
}
