package brokerage.ref;

import com.ib.jolt.ref.contract.ContractID;

import brokerage.dependency.DependencyGroup;

import ia.dependency.ResolveCallback;

import jclient.Instrument2;

import jutils.Log;

/**
 * Resolves an option's references, its underlying, within its dependency group: once the
 * underlying's contract is known onAllReady runs, else onError tells why it is not.
 */
public abstract class ReferenceResolver {
   private final Instrument2 option;
   private final DependencyGroup group;

   protected ReferenceResolver(Instrument2 option, DependencyGroup group) {
      this.option = option;
      this.group = group;
   }

   public Instrument2 getOption() {
      return option;
   }

   /**
    * Starts the resolution: the underlying's contract is asked of the group's registry, unless the
    * option's underlying is resolved already.
    */
   public void resolve() {
      final Instrument2 underlying = option.getUnderlying();
      if (underlying == null) {
         onError("no underlying", null);
         return;
      }
      if (option.isUnderlyingResolved()) {
         onAllReady();
         return;
      }
      final int conid = underlying.getConid();
      group.add(option);
      group.getRegistry().resolve(new ContractID(conid), new ResolveCallback<ContractID, Instrument2>() {
         @Override
         public void onResolved(ContractID key, Instrument2 value) {
            group.remove(option);
            onAllReady();
         }

         @Override
         public void onFailure(ContractID key, String message) {
            group.remove(option);
            onError(message, null);
         }
      });
   }

   /** Every reference of the option is resolved. */
   protected abstract void onAllReady();

   /** A reference could not be resolved: it is logged. */
   protected void onError(String error, Throwable cause) {
      Log.error("references of " + option + " not resolved: " + error, cause);
   }
}
