package brokerage.dependency;

import com.ib.jolt.ref.contract.ContractID;

import ia.dependency.DependencyListener;
import ia.dependency.DependencyResolver;

import jclient.Instrument2;

/**
 * The session's registry of contracts by id (ServiceLocator.dependencies): get answers a contract
 * already resolved, request asks for one that is not yet.
 */
public class DependencyRegistry extends DependencyResolver {

   /** The listener gets the instrument of the contract, or the reason it could not be had. */
   public void request(ContractID id, DependencyListener<ContractID, Instrument2> listener) {
      resolve(id, listener);
   }
}
