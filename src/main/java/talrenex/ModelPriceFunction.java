/*
 * A PnlValueFunction holding a price and a CalcInput model fixed at construction. Each call passes
 * both to getModelPrice with no combo aggregation and a null final argument.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;

import talrenex.calc.CalcInput;

class ModelPriceFunction implements PnlValueFunction
{
    final double price;
    final PnlColumnFunctions owner;
    final CalcInput model;
    
    ModelPriceFunction(final PnlColumnFunctions owner, final double price, final CalcInput model) {
        this.owner = owner;
        this.price = price;
        this.model = model;
    }
    
    @Override
    public double valueOf(final ContractPnLCalc contractPnLCalc) {
        return contractPnLCalc.getModelPrice(this.price, this.model, ComboPositionAggregation.NONE, null);
    }
}
