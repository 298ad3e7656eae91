package talrenex;

/**
 * A PnL value of one contract's position, such as its daily or realized PnL.
 */
public interface PnlValueFunction {
    double valueOf(ContractPnLCalc contractPnLCalc);
}
