/*
 * A PnlValueFunction that reads the average cost straight from the contract PnL calculation it is
 * given.
 */
package talrenex;

class AverageCostFunction implements PnlValueFunction
{
    final PnlColumnFunctions owner;
    
    AverageCostFunction(final PnlColumnFunctions owner) {
        this.owner = owner;
    }
    
    @Override
    public double valueOf(final ContractPnLCalc contractPnLCalc) {
        return contractPnLCalc.getAverageCost();
    }
}
