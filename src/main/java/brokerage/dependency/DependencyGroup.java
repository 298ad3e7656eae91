package brokerage.dependency;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.Instrument2;

/**
 * Options whose references (their underlyings) are resolved through one registry; an option
 * stays in the group while its references are pending.
 */
public class DependencyGroup {
   private final DependencyRegistry registry;
   private final Set<Instrument2> pending = ConcurrentHashMap.newKeySet();

   public DependencyGroup(DependencyRegistry registry) {
      this.registry = registry;
   }

   public DependencyRegistry getRegistry() {
      return registry;
   }

   public void add(Instrument2 option) {
      pending.add(option);
   }

   public void remove(Instrument2 option) {
      pending.remove(option);
   }

   /** True while the option's references are being resolved. */
   public boolean isPending(Instrument2 option) {
      return pending.contains(option);
   }
}
