/*
 * Abstract LeveledInstrument that forwards its name and level to an InstrumentBase fixed at
 * construction, which getUnderlying exposes to callers.
 */
package jfix;

public abstract class DelegatingInstrument<T extends InstrumentBase> implements LeveledInstrument {
   private final T underlying;

   @Override
   public String getName() {
      return underlying.getName();
   }

   @Override
   public int getLevel() {
      return underlying.getLevel();
   }

   public T getUnderlying() {
      return underlying;
   }

   public DelegatingInstrument(T underlying) {
      this.underlying = underlying;
   }
}
