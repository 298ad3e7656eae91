/*
 * Derives a PnL column value from a contract's open price, its market price and a price fixed at
 * construction. It falls back to 0.0 when the open price is empty, the lookup yields nothing, or
 * either price equals Double.MAX_VALUE.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;

import talrenex.calc.Price;

class OpenPriceCalcFunction implements PnlValueFunction
{
    final double price;
    final PnlColumnFunctions owner;
    
    OpenPriceCalcFunction(final PnlColumnFunctions owner, final double price) {
        this.owner = owner;
        this.price = price;
    }
    
    @Override
    public double valueOf(final ContractPnLCalc contractPnLCalc) {
        final int u = ControlFlags.primary();
        double n = 0.0;
        final Price price = contractPnLCalc.getOpenPrice(ComboPositionAggregation.NONE);
        int n2 = price.isEmpty() ? 1 : 0;
        if (u == 0) {
            if (n2 != 0) {
                return n;
            }
            final double value = price.getValue();
            // The three-way comparison leaves n2 at 0 only for an open price equal to
            // Double.MAX_VALUE, which then yields 0.0. Any other value, such as 12.5, gives -1 and
            // continues.
            n2 = ((value > Double.MAX_VALUE) ? 1 : ((value == Double.MAX_VALUE) ? 0 : -1));
        }
        if (n2 != 0) {
            final double marketPrice = contractPnLCalc.getMarketPrice();
            if (u != 0) {
                return marketPrice;
            }
            if (marketPrice != Double.MAX_VALUE) {
                // The owner's source id is looked up in the current provider, and the result is
                // combined with the fixed price, market price and open price.
                final Price computed = jtable.row.AccountSummaryLookup.compute(PositionCalc.current().getProvider().find(PositionCalc.getId(this.owner.source)), this.price, contractPnLCalc.getMarketPrice(), price);
                if (!computed.isEmpty()) {
                    n = computed.getPrice();
                }
            }
        }
        return n;
    }
}
