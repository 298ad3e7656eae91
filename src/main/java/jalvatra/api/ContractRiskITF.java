package jalvatra.api;

/**
 * The risk of one contract as the risk engine computes it.
 */
public interface ContractRiskITF {
}
