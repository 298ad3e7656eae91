package jalvatra.api;

/**
 * The parameters of a contract (multiplier, coupon...) that the risk engine prices it with.
 */
public interface ContractParameterITF {
}
