/*
 * A PnlValueFunction holding an amount and a CalcInput model fixed at construction. Each call
 * passes both to getModelAmount with no combo aggregation and a null final argument.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;

import talrenex.calc.CalcInput;

class ModelAmountFunction implements PnlValueFunction
{
    final double amount;
    final PnlColumnFunctions owner;
    final CalcInput model;
    
    ModelAmountFunction(final PnlColumnFunctions owner, final double amount, final CalcInput model) {
        this.owner = owner;
        this.amount = amount;
        this.model = model;
    }
    
    @Override
    public double valueOf(final ContractPnLCalc contractPnLCalc) {
        return contractPnLCalc.getModelAmount(this.amount, this.model, ComboPositionAggregation.NONE, null);
    }
}
