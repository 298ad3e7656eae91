/*
 * Packs the panel's window to its preferred size, but only when a window is found and is not yet
 * shown.
 */
package trader.extendedentry.attached;

import java.awt.Component;
import java.awt.Window;

import jutils.Log;

class WindowPackRunner implements Runnable {
     final ExtendedEntryPanel panel;

     WindowPackRunner(final ExtendedEntryPanel panel) {
          this.panel = panel;
     }

     @Override
     public void run() {
          final Window parent = Log.getWindow((Component) this.panel);

          // A visible window keeps its current size, and a panel with no window is skipped.
          if (parent != null && !parent.isVisible()) {
               parent.pack();
          }
     }
}
