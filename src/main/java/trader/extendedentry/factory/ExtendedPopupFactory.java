package trader.extendedentry.factory;

import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import veldaren.table.sparse.SparseTable;

/**
 * The application's "AdditionalParametersPopupFactory" service. An order ticket installs its
 * table here together with a window listener; while the table sits in a window (the popup of the
 * additional parameters when the ticket is shown as one), the listener hears that window open and
 * close. Uninstalling detaches the listener again.
 */
public class ExtendedPopupFactory {

   private final Map<SparseTable, Installation> installations = new HashMap<>();

   public synchronized void install(SparseTable table, WindowListener listener) {
      Installation previous = installations.get(table);
      if (previous != null) {
         uninstall(table, previous.listener);
      }
      Installation installation = new Installation(table, listener);
      installations.put(table, installation);
      table.addHierarchyListener(installation);
      installation.attach();
   }

   public synchronized void uninstall(SparseTable table, WindowListener listener) {
      Installation installation = installations.get(table);
      // Another listener's installation on the table stays.
      if (installation == null || installation.listener != listener) {
         return;
      }
      installations.remove(table);
      table.removeHierarchyListener(installation);
      installation.detach();
   }

   /** Keeps the listener on the window that holds the table, as the table moves between windows. */
   private static final class Installation implements HierarchyListener {

      final SparseTable table;
      final WindowListener listener;
      private Window window;

      Installation(SparseTable table, WindowListener listener) {
         this.table = table;
         this.listener = listener;
      }

      @Override
      public void hierarchyChanged(HierarchyEvent e) {
         if ((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0) {
            attach();
         }
      }

      void attach() {
         Window current = SwingUtilities.getWindowAncestor(table);
         if (current == window) {
            return;
         }
         detach();
         window = current;
         if (window != null) {
            window.addWindowListener(listener);
         }
      }

      void detach() {
         if (window != null) {
            window.removeWindowListener(listener);
            window = null;
         }
      }
   }
}
