/*
 * Read-only view of one contract position. It covers identity, prices, cost and market value,
 * realized and daily PnL, exposure, delta, multiplier, combo legs, and the linked portfolio
 * record, instrument and position view. Several getters take a ComboPositionAggregation that
 * selects how combo positions are aggregated, and writeTo serializes the position to a
 * MessageWriter.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;
import feature.pnl.PnLContext;

import java.util.List;

import jclient.Instrument2;
import jcolumn.portfolio.PositionView;
import talrenex.calc.CalcInput;
import talrenex.calc.Price;
import jmarketrules.TickRules;
import portfolio.PortfolioRecord;
import twslaunch.jutils.MessageWriter;

public interface PositionValues
{
    int getContractId();
    
    double getAggregatedValue(final ComboPositionAggregation aggregation);
    
    double getAmount(final double amount, final ComboPositionAggregation aggregation);
    
    double getPnlAt(final double price, final ComboPositionAggregation aggregation);
    
    double getPnl(final double price, final boolean adjusted, final CalcInput input, final ComboPositionAggregation aggregation, final PnLContext context);
    
    double getAverageCost();
    
    double getRealizedPnl();
    
    double getValue(final char type);
    
    double getChange(final char type);
    
    double getDailyPnl();
    
    double getMarketPrice();
    
    double getCostBasis();
    
    double getMarketValue();
    
    double getExposure();
    
    double getDelta();
    
    double getMultiplier();
    
    Price getOpenPrice(final ComboPositionAggregation aggregation);
    
    Price getOpenPriceFor(final ComboPositionAggregation aggregation, final PositionView view);
    
    boolean isClosed();
    
    @Deprecated
    PositionMap getPositionMap();
    
    void writeTo(final MessageWriter writer);
    
    List<PositionLeg> getLegs();
    
    boolean isCombo();
    
    double getPrice(final ComboPositionAggregation aggregation);
    
    /**
     * The only method with a body: it takes the price for the given aggregation from getPrice and
     * passes it to TickRules.fromValue. An implementation that overrides getPrice therefore
     * changes the tick rules returned here too, unless it overrides this method as well.
     */
    default TickRules getTickRules(final ComboPositionAggregation comboPositionAggregation) {
        return TickRules.fromValue(this.getPrice(comboPositionAggregation));
    }
    
    PortfolioRecord getPortfolioRecord();
    
    Instrument2 getInstrument();
    
    PositionView getPositionView();
}
