package ia.dependency;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Instrument2;

/**
 * Resolves contract ids to instruments: the one known now, one handed in, or one asked for, whose
 * callback is told once.
 */
public interface Resolver {
   /** The instrument of the contract known now, or null. */
   Instrument2 get(ContractID id);

   /** Takes the instrument as the contract's. */
   void put(ContractID id, Instrument2 instrument);

   /** The callback is told once of the contract's instrument, or why there is none. */
   void resolve(ContractID id, ResolveCallback<ContractID, Instrument2> callback);
}
