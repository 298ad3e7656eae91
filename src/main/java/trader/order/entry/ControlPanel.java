package trader.order.entry;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel that holds a ticket section in the ticket: the section's rows, kept at the top.
 */
class ControlPanel extends JPanel {

    ControlPanel(OrderEntryBase section) {
        super(new BorderLayout());
        add(section, BorderLayout.NORTH);
    }
}
