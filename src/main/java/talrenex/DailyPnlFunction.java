/*
 * A PnlValueFunction that returns the daily PnL reported by the contract PnL calculation it is
 * given.
 */
package talrenex;

class DailyPnlFunction implements PnlValueFunction
{
    final PnlColumnFunctions owner;
    
    DailyPnlFunction(final PnlColumnFunctions owner) {
        this.owner = owner;
    }
    
    @Override
    public double valueOf(final ContractPnLCalc contractPnLCalc) {
        return contractPnLCalc.getDailyPnl();
    }
}
