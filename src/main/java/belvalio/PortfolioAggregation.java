/*
 * Abstract rule for which portfolios an aggregation covers, with two shared instances, IB_ONLY and
 * IB_AND_AWAY. Subclasses supply position lookups and callbacks over portfolios and currency maps,
 * and the final methods getPosition and isPositionOpen route through getPositionValue. The static
 * getAggregatedValue gives an instrument's value in one portfolio, using Double.MAX_VALUE to mean
 * no value. The nested interfaces are the callbacks these methods take.
 */
package belvalio;

import feature.combo.position.ComboPositionAggregation;

import brokerage.PortfolioView;
import brokerage.PriceUtils;

import jalrotor.PortfolioType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import jcolumn.portfolio.PositionView;

import jalrorio.ComboLeg;

import ji18n.Language;

import jutils.Log;

import mivalia.DontObfuscate;

import portfolio.PortfolioRecord;

import trader.common.tag.TagDescription;

public abstract class PortfolioAggregation implements DontObfuscate {
    public static final PortfolioAggregation
    		IB_ONLY = (new IBPortfolioOnly()),
    		IB_AND_AWAY = (new IBAndAwayPortfolioAggregation());

    public abstract boolean isAggregated();
    
    public abstract boolean matchesType( PortfolioType pt);
    public abstract boolean isPositionHeld( int portfolioId);
    public abstract boolean hasPositionAt( int accountId);
    public abstract double getPositionValue( Instrument2 instrument);
    
    public abstract void applyToPortfolio( IPortfolioAction action);
    public abstract void applyToCurrencyMap( ICurrencyMapAction action);
    public abstract double getPortfolioValue( Instrument2 contract);

    public abstract String describeKeepAlive( TagDescription tag, Instrument2 instrument,
            IPortfolioValueAccessor accessor, KeepAlivePreference keepAlivePreference,
            ComboPositionAggregation agg);

    protected static ClientApp getApp(){
    	return ClientApp.getInstance();
    }
	
    protected PortfolioAggregation() {
    }
    
    /** The position held in the instrument, as this aggregation sums it. */
    public final double getPosition( Instrument2 instrument) {
        return getPositionValue( instrument);
    }

    /**
     * A position is open when PriceUtils.isNonZero accepts the aggregated value.
     */
    public final boolean isPositionOpen( Instrument2 instrument) {
        return PriceUtils.isNonZero( getPositionValue( instrument) );
    }

    public static double getAggregatedValue(PortfolioView portfolio, Instrument2 instrument ) {
        if (!instrument.isCombo() ) {
            PriceUtils position = portfolio.getPositionById( instrument.getConId() );
            if (position == null) {
            	// A missing position yields the MAX_VALUE sentinel instead of zero.
            	return Double.MAX_VALUE;
            }
            return position.getMarketValue();
        }
        double aggregateValue = Double.MAX_VALUE;
        final boolean combos = getApp().getModel().getPortfolioModel().hasCombos();
        if (combos) {
        	// When the portfolio model holds combos, only the IB portfolio gets a value, read as
        	// the combo record's BACKOUT value; every other portfolio gets the sentinel.
        	if (portfolio != PortfolioType.IB.portfolio()) {
        		return aggregateValue;
        	}
        	final PortfolioRecord position = getApp().getModel().getPortfolioModel().getPosition( instrument, PositionView.PORTFOLIO);
        	if (position != null) {
        		aggregateValue = position.getValue( ComboPositionAggregation.BACKOUT);
        	}
        	return aggregateValue;
        }
        // The leg calculation below runs only when logged in.
        if (!getApp().getAccountManager().isLoggedIn()) {
        	return aggregateValue;
        }
        
        // number of whole combos that the leg positions allow; MAX_VALUE when there is none
        for(int i = 0; i < instrument.getLegs().size(); i++) {
            ComboLeg comboLeg = instrument.getLegs().get(i);
            PriceUtils legPos = portfolio.getPositionById( comboLeg.getConId());
            if (legPos == null) {
            	aggregateValue = Double.MAX_VALUE;
            	break;
            }
            
            int ratio;
            // A ratio for which Log.isEmpty is true is replaced by 1 for the division below.
            if (Log.isEmpty((double) comboLeg.getRatio())) {
            	ratio = 1;
            } else {
            	ratio = comboLeg.getRatio();
            }
        	// Integer division truncates toward zero: a quantity of 7 with ratio 2 gives 3, and -7
        	// gives -3.
        	int posibleCount = legPos.getQuantity() / ratio;
        	
            // A leg that cannot fill one whole combo makes the whole result the sentinel.
            if (posibleCount == 0) {
            	aggregateValue = Double.MAX_VALUE;
            	break;
            }

            // The first leg sets the count, and later legs keep the smaller magnitude; for legs
            // 10/2=5 and 6/1=6 the result is 5, while counts 5 and -6 have opposite signs and give
            // the sentinel.
            if(aggregateValue == Double.MAX_VALUE) {
            	aggregateValue = posibleCount;
            } else if ((aggregateValue * posibleCount) < 0.0) {
            	aggregateValue = Double.MAX_VALUE;
            	break;
            } else if (Math.abs(aggregateValue) > Math.abs( posibleCount) ) {
            	aggregateValue = posibleCount;
            } 
        }
        
        return aggregateValue;
    }

	public static String getAccountLabel() {
	        // "IB" in IB mode, otherwise the translated "Cleared".
	        return ClientApp.getInstance().isIbMode() ? "IB" : Language.translate("Cleared");
	    }

    /**
     * Formats one portfolio's value for an instrument; describeKeepAlive receives it as a
     * parameter.
     */
    public interface IPortfolioValueAccessor {
        public String getValue( PortfolioView portfolio, Instrument2 instrument,
                ComboPositionAggregation agg);
    }

    /** Work done on each portfolio that an aggregation covers. */
    public interface IPortfolioAction {
        public void apply( PortfolioView portfolio);
    }

    /** Work done on the currency positions of each portfolio that an aggregation covers. */
    public interface ICurrencyMapAction {
        public void apply( java.util.Map<String, jalrotor.PortfolioCashPosition> currencyPositions);
    }
}
