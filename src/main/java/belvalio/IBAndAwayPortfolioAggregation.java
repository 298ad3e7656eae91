/*
 * Treats the IB and away portfolios as one aggregation. A membership check succeeds if either
 * portfolio holds the position, and actions run on the IB side first, then on the away side.
 * Portfolio values are added together with invalid parts left out. Position values are averaged,
 * weighted by the absolute quantity on each side. Double.MAX_VALUE marks "no value" in both
 * calculations, and readResolve maps any deserialized copy to the shared IB_AND_AWAY instance.
 */
package belvalio;

import feature.combo.position.ComboPositionAggregation;

import brokerage.PriceUtils;

import jalrotor.PortfolioType;

import jclient.ContractValidator;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Aggregates the IB and the away portfolios.
 **/
class IBAndAwayPortfolioAggregation extends PortfolioAggregation
{
  @Override
  public boolean isAggregated()
  {
    return true;
  }

  public Object readResolve()
  {
    return PortfolioAggregation.IB_AND_AWAY;
  }

  @Override
  public boolean matchesType( final PortfolioType portfolioType )
  {
    // Only the IB and AWAY types match; every other portfolio type returns false.
    if( portfolioType == PortfolioType.IB )
    {
      return true;
    }
    if( portfolioType == PortfolioType.AWAY )
    {
      return true;
    }
    return false;
  }

  @Override
  public double getPortfolioValue(final Instrument2 inst)
  {
    // Each portfolio's aggregated value is fetched separately, and sumValid then combines the two.
    return sumValid( getAggregatedValue( PortfolioType.IB.portfolio(), inst ), getAggregatedValue( PortfolioType.AWAY.portfolio(), inst ));
  }

  @Override
  public boolean isPositionHeld( final int positionId )
  {
    if( PortfolioType.IB.portfolio().containsPosition( positionId ) )
    {
      return true;
    }
    if( PortfolioType.AWAY.portfolio().containsPosition( positionId ) )
    {
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPositionAt( final int positionId )
  {
    if( PortfolioType.IB.portfolio().getPosition( positionId ) != null )
    {
      return true;
    }
    if( PortfolioType.AWAY.portfolio().getPosition( positionId ) != null )
    {
      return true;
    }
    return false;
  }

  @Override
  public void applyToPortfolio( IPortfolioAction action )
  {
    // The order is fixed, so an action that accumulates state always sees the IB portfolio before
    // the away one.
    action.apply( PortfolioType.IB.portfolio() );
    action.apply( PortfolioType.AWAY.portfolio() );
  }

  @Override
  public void applyToCurrencyMap( ICurrencyMapAction action )
  {
    action.apply( PortfolioType.IB.currencyPositionMap() );
    action.apply( PortfolioType.AWAY.currencyPositionMap() );
  }

  @Override
  public double getPositionValue( Instrument2 inst )
  {
    final ContractValidator validator = inst.getContractValidator();
    // Both position values are read with ComboPositionAggregation.NONE, and weightedMean then uses
    // each side's size and quantity to combine them.
    return weightedMean( validator.getIbPosition(), validator.getAwayPosition(), validator.getIbPosition().getValue( ComboPositionAggregation.NONE ), validator.getAwayPosition().getValue( ComboPositionAggregation.NONE ) );
  }

  @Override public String describeKeepAlive( TagDescription caption, Instrument2 inst, IPortfolioValueAccessor mark,
      KeepAlivePreference refPref, ComboPositionAggregation posAgg )
  {
    // An invalid instrument yields null instead of a table.
    if (Instrument2.isInvalid( inst) )
      return null;
    final String ibMark = mark.getValue( PortfolioType.IB.portfolio(), inst, posAgg );
    final String awayMark = mark.getValue( PortfolioType.AWAY.portfolio(), inst, posAgg );
    // Builds a two-row HTML table, with the IB row labelled by the account label and the away row
    // by the AWAY tag; only the mark values are HTML-encoded.
    return "<html><table><tr><th>" + TagType.PORTFOLIO.getText() + "</th><th>" + caption.getText() + "</th></tr>" +
      "<tr><td><b>" + getAccountLabel() + "</b></td><td>" + Log.htmlEncode( ibMark ) + "</td></tr>" +
      "<tr><td><b>" + TagType.AWAY.getText() + "</b></td><td>" + Log.htmlEncode( awayMark ) + "</td></tr></table></html>";
  }

  // Sums the valid values; only when neither is valid the result is Double.MAX_VALUE
  private double sumValid(double ib, double away)
  {
    // An invalid side adds 0, for example ib 5 with away invalid gives 5; when both sides are
    // invalid, the check below returns Double.MAX_VALUE instead of 0.
    double sum = ( PriceUtils.isValid( ib ) ? ib : 0.0 ) + ( PriceUtils.isValid( away ) ? away : 0.0 );
    if( !PriceUtils.isValid( ib ) && !PriceUtils.isValid( away ) )
    {
      return Double.MAX_VALUE;
    }
    return sum;
  }

  private double weightedMean(PriceUtils ib, PriceUtils away, double ibValue, double awayValue)
  {
    // A side counts as present when its size is nonzero, but the weights come from the absolute
    // quantities.
    final boolean ibValid = PriceUtils.isNonZero( ib.getSize() );
    if( ibValid && PriceUtils.isNonZero( away.getSize() ) )
    {
      if( ibValue != Double.MAX_VALUE && awayValue != Double.MAX_VALUE )
      {
        double numShares1 = Math.abs( ib.getQuantity() );
        double numShares2 = Math.abs( away.getQuantity() );
        // Example: IB quantity 100 at value 10 and away quantity -300 at value 20 gives 10*100/400
        // + 20*300/400 = 2.5 + 15 = 17.5.
        return ibValue * numShares1 / ( numShares1 + numShares2 ) + awayValue * numShares2 / ( numShares1 + numShares2 );
      }
      else if( ibValue != Double.MAX_VALUE )
      {
        return ibValue;
      }
      else if( awayValue != Double.MAX_VALUE )
      {
        return awayValue;
      }
      return Double.MAX_VALUE;
    }
    // When only one side holds a position, its value is returned as is, even if it is
    // Double.MAX_VALUE.
    if( ibValid )
    {
      return ibValue;
    }
    if( PriceUtils.isNonZero( away.getSize() ) )
    {
      return awayValue;
    }
    return Double.MAX_VALUE;
  }
}
