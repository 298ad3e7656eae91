package trader.common.action;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import pelbetec.selection.SelectionProvider;

/**
 * The right-click menu of a table. It acts on the table's selection of its selection type.
 */
public class PopupMenu extends JPopupMenu {
    private final SelectionProvider m_selectionType;

    public PopupMenu(SelectionProvider selectionType) {
        m_selectionType = selectionType;
    }

    /**
     * @return the kind of selection that the menu's items act on
     */
    public SelectionProvider selectionType() {
        return m_selectionType;
    }

    /**
     * Shows the menu where the mouse event happened.
     */
    public void showFor(MouseEvent event) {
        show(event.getComponent(), event.getX(), event.getY());
        event.consume();
    }

    public void destroy() {
        setVisible(false);
        removeAll();
    }
}
