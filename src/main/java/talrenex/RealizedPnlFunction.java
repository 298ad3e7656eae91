/*
 * A PnlValueFunction returning the realized PnL taken from the contract PnL calculation it is
 * given.
 */
package talrenex;

class RealizedPnlFunction implements PnlValueFunction
{
    final PnlColumnFunctions owner;
    
    RealizedPnlFunction(final PnlColumnFunctions owner) {
        this.owner = owner;
    }
    
    @Override
    public double valueOf(final ContractPnLCalc contractPnLCalc) {
        return contractPnLCalc.getRealizedPnl();
    }
}
