package optionmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The greeks that model snapshots gave for each contract.
 */
public class SnapshotGreeks {
   private final Map<ContractID, GreekSet> greeks = new ConcurrentHashMap<ContractID, GreekSet>();

   public void put(ContractID contract, GreekSet values) {
      greeks.put(contract, values);
   }

   /** @return the contract's greeks, or null before a snapshot gave them */
   public GreekSet get(ContractID contract) {
      return greeks.get(contract);
   }
}
