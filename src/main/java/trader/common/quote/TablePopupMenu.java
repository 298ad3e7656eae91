package trader.common.quote;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * The menu that a whole quote table shows on right click, before the menu of the rows. Showing
 * it consumes the event.
 */
public class TablePopupMenu extends JPopupMenu {

    public void showPopup(MouseEvent event) {
        if (getComponentCount() == 0) {
            return;
        }
        show(event.getComponent(), event.getX(), event.getY());
        event.consume();
    }
}
