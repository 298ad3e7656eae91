package ia.dependency;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * Resolves contract ids for the listeners that follow a contract (a reference contract of the risk
 * feed): each hears the instrument, or that the contract is not supported, until it unsubscribes.
 */
public class DependencyManager extends DependencyResolver {
   private final Map<ResolveListener<ContractID, Instrument2>, DependencyListener<ContractID, Instrument2>> adapters =
         new ConcurrentHashMap<ResolveListener<ContractID, Instrument2>, DependencyListener<ContractID, Instrument2>>();

   public void subscribe(ContractID id, final ResolveListener<ContractID, Instrument2> listener) {
      DependencyListener<ContractID, Instrument2> adapter = adapters.computeIfAbsent(listener,
            l -> new DependencyListener<ContractID, Instrument2>() {
               @Override
               public void onResult(ContractID key, Instrument2 value) {
                  l.onContractResolved(key, value);
               }

               @Override
               public void onError(ContractID key, String reason) {
                  l.onContractUnsupported(key, reason);
               }
            });
      resolve(id, adapter);
   }

   public void unsubscribe(ResolveListener<ContractID, Instrument2> listener) {
      DependencyListener<ContractID, Instrument2> adapter = adapters.remove(listener);
      if (adapter != null) {
         unsubscribe(adapter);
      }
   }
}
