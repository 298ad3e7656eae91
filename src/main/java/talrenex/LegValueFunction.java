package talrenex;

/**
 * A value of one leg of an aggregated position.
 */
public interface LegValueFunction {
    double valueOf(ContractPnLCalc leg);
}
