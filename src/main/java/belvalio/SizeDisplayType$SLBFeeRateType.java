/*
 * Size display type for SLB fee rates that builds an SlbDisplay; the SLBRebateRateType builds the
 * same display and differs only in name and resolved constant.
 */
package belvalio;

import feature.market.MarketDataProvider;
import feature.slb.SlbDisplay;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

public class SizeDisplayType$SLBFeeRateType extends SizeDisplayType
{
  SizeDisplayType$SLBFeeRateType()
  {
    super("SLBFeeRateType");
  }

  @Override
  public MarketDataProvider createDisplay(Instrument2 rhs1, KeepAlivePreference rhs2)
  {
    return createDisplay(rhs1, rhs2, TopView.REGULAR);
  }

  @Override
  public MarketDataProvider createDisplay(Instrument2 rhs1,
                                          KeepAlivePreference rhs2,
                                          TopView ditto2)
  {
    return new SlbDisplay(rhs1, ditto2, rhs2);
  }

  public Object readResolve()
  {
    return SLB_FEE_RATE;
  }
  @Override
  public boolean isAvailable(Instrument2 ins)
  {
	  boolean b = super.isAvailable(ins);
      // Each check short-circuits: the instrument must pass the base filter, be SLB eligible, and
      // the running ClientApp must report SLB support.
      b = b && ins.isSlbEligible();
      b = b && ClientApp.getInstance().hasSlb();
	  return b;
  }
}
