/*
 * Adapts a PnL calculation to PnlValueFunction by returning its aggregated value, always
 * requesting no combo-position aggregation.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;

class AggregatedValueFunction implements PnlValueFunction
{
    final PnlColumnFunctions owner;
    
    AggregatedValueFunction(final PnlColumnFunctions owner) {
        this.owner = owner;
    }
    
    @Override
    public double valueOf(final ContractPnLCalc contractPnLCalc) {
        return contractPnLCalc.getAggregatedValue(ComboPositionAggregation.NONE);
    }
}
