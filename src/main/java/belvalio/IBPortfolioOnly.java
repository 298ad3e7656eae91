/*
 * Single-portfolio aggregation tied to the IB portfolio. It reads the position from the
 * instrument's IB position, and readResolve returns the shared IB_ONLY instance so that
 * deserialized copies collapse to it.
 */
package belvalio;

import brokerage.PriceUtils;

import jalrotor.PortfolioType;

import jclient.Instrument2;

/**
 * Looks only at the IB portfolio
 */
class IBPortfolioOnly extends NoAggregation
{
  public Object readResolve()
  {
    return PortfolioAggregation.IB_ONLY;
  }

  @Override protected PriceUtils getPositionFor( Instrument2 inst )
  {
    return inst.getContractValidator().getIbPosition();
  }

  @Override public PortfolioType getPortfolioType()
  {
    return PortfolioType.IB;
  }
}
