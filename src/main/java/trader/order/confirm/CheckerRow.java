package trader.order.confirm;

import javax.swing.JPanel;

/**
 * The row of one warning of the presets panel: its text, and the boxes and field it offers.
 */
@SuppressWarnings("serial")
class CheckerRow extends JPanel {
}
