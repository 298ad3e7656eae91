package ia.dependency;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

/**
 * Resolves contract ids to their instruments: a contract the client knows is answered at once,
 * the others are asked of the server in batches (by conid, on any exchange).
 */
public class DependencyResolver extends DependencyStore<ContractID, Instrument2> implements Resolver {

   public DependencyResolver() {
      super(null, "DependencyResolver");
   }

   /** The listener gets the instrument of the contract, or the reason it could not be had. */
   public void resolve(ContractID id, DependencyListener<ContractID, Instrument2> listener) {
      subscribe(Collections.singleton(id), listener);
   }

   @Override
   public void put(ContractID id, Instrument2 instrument) {
      store(id, instrument);
   }

   /** The callback hears the first answer only: it is unsubscribed once told. */
   @Override
   public void resolve(final ContractID id, final ResolveCallback<ContractID, Instrument2> callback) {
      resolve(id, new DependencyListener<ContractID, Instrument2>() {
         @Override
         public void onResult(ContractID key, Instrument2 value) {
            unsubscribe(this);
            callback.onResolved(key, value);
         }

         @Override
         public void onError(ContractID key, String reason) {
            unsubscribe(this);
            callback.onFailure(key, reason);
         }
      });
   }

   @Override
   protected void load(List<ContractID> keys) {
      ClientApp app = ClientApp.getInstance();
      ArConidExchangePair unknown = new ArConidExchangePair(keys.size());
      for (ContractID id : keys) {
         Instrument2 known = app.getContractCache().get(id.getConid());
         if (known != null) {
            store(id, known);
         } else {
            unknown.add(new ConidExchangePair(id.getConid(), ConidExchangePair.ANY_EXCHANGE));
         }
      }
      if (unknown.size() > 0) {
         app.getSecDefBatcher().request(unknown, results -> {
            for (Instrument2 instrument : results) {
               app.getContractCache().put(instrument);
               store(new ContractID(instrument.getConid()), instrument);
            }
         });
      }
   }
}
