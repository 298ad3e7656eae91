package feature.blotter;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * The window a panel stands in, as the owner of the dialogs opened from the panel.
 */
class HostWindow {
  private final Component panel;

  HostWindow(Component panel) {
    this.panel = panel;
  }

  /** The panel's window; the panel itself while it is in none. */
  Component component() {
    Window window = SwingUtilities.getWindowAncestor(panel);
    return window != null ? window : panel;
  }
}
