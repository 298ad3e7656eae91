package feature.mdbuttons;

import javax.swing.JButton;

/**
 * A market data button drawn inside a table cell. The table, not the button, takes the mouse
 * events aimed at it (qmor.CollectionUtils.forwardMouseEvent).
 */
public class MdButton extends JButton {
}
