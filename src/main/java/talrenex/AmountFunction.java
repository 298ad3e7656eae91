/*
 * A PnlValueFunction that keeps an amount fixed at construction and, for every contract
 * calculation it is given, passes that amount to getAmount with no combo aggregation.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;

class AmountFunction implements PnlValueFunction
{
    final double amount;
    final PnlColumnFunctions owner;
    
    AmountFunction(final PnlColumnFunctions owner, final double amount) {
        this.owner = owner;
        this.amount = amount;
    }
    
    @Override
    public double valueOf(final ContractPnLCalc contractPnLCalc) {
        return contractPnLCalc.getAmount(this.amount, ComboPositionAggregation.NONE);
    }
}
