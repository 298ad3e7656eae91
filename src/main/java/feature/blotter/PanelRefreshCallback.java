package feature.blotter;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * After the entry ticket was laid out again: the tab that holds it shows the ticket's title (the
 * mode, the template or the combo) and the ticket is painted again.
 */
class PanelRefreshCallback implements Runnable {
  final TicketHost owner;

  PanelRefreshCallback(TicketHost ticketHost) {
    this.owner = ticketHost;
  }

  @Override
  public void run() {
    if (TicketHost.isDestroyed(owner)) {
      return;
    }
    JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, owner);
    if (tabs != null) {
      for (int i = 0; i < tabs.getTabCount(); i++) {
        if (SwingUtilities.isDescendingFrom(owner, tabs.getComponentAt(i))) {
          tabs.setTitleAt(i, TicketHost.titleOf(owner));
        }
      }
    }
    owner.revalidate();
    owner.repaint();
  }
}
