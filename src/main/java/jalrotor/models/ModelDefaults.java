package jalrotor.models;

import brokerage.Combo;

/**
 * The default portfolio of the risk navigator: the one that imported baskets go into, made once.
 */
public final class ModelDefaults {

   private static final Combo DEFAULT = new Combo("Default");

   private ModelDefaults() {
   }

   public static Combo get() {
      return DEFAULT;
   }
}
