package feature.blotter.entry;

import java.awt.Component;
import java.awt.Frame;

import feature.blotter.TicketFactory;

/**
 * Window handling of the entry's tickets.
 */
final class UI {
  private UI() {
  }

  /** Shows the ticket factory's frame in front, and gives the focus to the component, if any. */
  static void activateTicketFactory(TicketFactory factory, Component focus) {
    Frame frame = factory.getView().getFrame();
    frame.setVisible(true);
    frame.toFront();
    if (focus != null) {
      focus.requestFocusInWindow();
    }
  }
}
