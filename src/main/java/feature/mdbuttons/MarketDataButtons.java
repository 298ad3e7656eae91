package feature.mdbuttons;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jccp.MarketDataType;
import jclient.CustomTable;
import jclient.Position;
import jclient.record.KeepAlivePreference;

/**
 * The row of market data buttons shown above a book or chart. Its holder builds it for the kind of
 * market data it shows, adds {@link #getComponent()} to its window and destroys it when the window
 * closes. Its name tells the kind of data it was built for.
 */
public class MarketDataButtons {

  private JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));

  public MarketDataButtons(MarketDataType type, KeepAlivePreference keepAlive, boolean snapshot) {
    panel.setOpaque(false);
    panel.setName(type + (snapshot ? " snapshot" : "") + " " + keepAlive);
  }

  /**
   * Joins a row of the table to the market data of its instrument: subscribes it, marks its
   * overline and refreshes it, on the event thread.
   */
  public static void attach(Position row, CustomTable table) {
    SwingUtilities.invokeLater(new CustomTableOverlineRunnable(table, row));
  }

  /** The panel that holds the buttons; a new empty one once this was destroyed. */
  public JComponent getComponent() {
    if (panel == null) {
      panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
    }
    return panel;
  }

  /** Takes the buttons out of the panel and the panel out of its window. */
  public void destroy() {
    if (panel == null) {
      return;
    }
    panel.removeAll();
    if (panel.getParent() != null) {
      panel.getParent().remove(panel);
    }
    panel = null;
  }
}
