package trader.contracts;

/**
 * Where contracts are imported from into a list.
 */
public interface ContractSource {
}
