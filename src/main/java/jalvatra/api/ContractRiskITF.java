package jalvatra.api;

/**
 * The risk of one contract as the risk engine computes it: its risk measures and the parameters
 * it is priced with.
 */
public interface ContractRiskITF {

    RiskMeasureITF getRiskMeasure();

    ContractParameterITF getContractParameter();
}
