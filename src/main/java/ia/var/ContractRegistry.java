package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import calvarel.ia.PriceCorrelation;

/**
 * The price correlation of each contract with its primary underlying, by contract, as the
 * correlation matrix registers them.
 */
public class ContractRegistry {

  private final Map<ContractID, PriceCorrelation> correlations = new ConcurrentHashMap<ContractID, PriceCorrelation>();

  public boolean contains(ContractID id) {
    return correlations.containsKey(id);
  }

  /**
   * returns null if not found
   */
  public PriceCorrelation get(ContractID id) {
    return correlations.get(id);
  }

  /** Keeps the correlation of the contract, in place of one registered before. */
  public void register(ContractID id, PriceCorrelation correlation) {
    correlations.put(id, correlation);
  }
}
