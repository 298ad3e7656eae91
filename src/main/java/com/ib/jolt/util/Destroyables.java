package com.ib.jolt.util;

import java.awt.Component;
import java.awt.Container;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers to tear down Destroyable objects without letting one failure stop the rest.
 */
@DontObfuscate
public final class Destroyables {

   // suppress instances
   private Destroyables() {
      throw new AssertionError("no instances");
   }

   // ==================================================================================================================

   /**
    * Destroys the object, logging instead of throwing what destroy() throws; null is ignored.
    */
   public static void silentDestroy(Destroyable d) {
      if (d == null) {
         return;
      }
      try {
         d.destroy();
      } catch (RuntimeException e) {
         LogWriter.Warn(Destroyables.class, "destroy failed", d, e);
      }
   }

   /**
    * Closes the stream, ignoring null and the IOException of close().
    */
   public static void silentClose(Closeable c) {
      if (c == null) {
         return;
      }
      try {
         c.close();
      } catch (IOException e) {
         LogWriter.Warn(Destroyables.class, "close failed", c, e);
      }
   }

   /**
    * Destroys 'o' if it is Destroyable; a container's components are looked at in turn.
    */
   public static void destroyIfPossible(Object o) {
      if (o instanceof Container) {
         for (Component c : ((Container)o).getComponents()) {
            destroyIfPossible(c);
         }
      }
      if (o instanceof Destroyable) {
         silentDestroy((Destroyable)o);
      }
   }

   public static Collector newCollector() {
      return new Collector();
   }

   // ==================================================================================================================

   /**
    * Gathers objects to destroy together, in the order they were added.
    */
   public static final class Collector implements Destroyable {

      private final List<Destroyable> items = new ArrayList<>();

      public synchronized <T extends Destroyable> T add(T d) {
         if (d != null) {
            items.add(d);
         }
         return d;
      }

      @Override
      public void destroy() {
         List<Destroyable> copy;
         synchronized (this) {
            copy = new ArrayList<>(items);
            items.clear();
         }
         for (Destroyable d : copy) {
            silentDestroy(d);
         }
      }
   }
}
