package feature.search.recorder;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Lets the keyboard finish a located popup item: Enter clicks it and Escape closes the popup.
 * Either key removes the listener.
 */
class PopupItemKeyListener extends KeyAdapter {
    final Component owner;
    final JMenuItem item;
    final JPopupMenu popup;

    PopupItemKeyListener(Component owner, JMenuItem item, JPopupMenu popup) {
        this.owner = owner;
        this.item = item;
        this.popup = popup;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            owner.removeKeyListener(this);
            popup.setVisible(false);
            item.doClick();
            e.consume();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            owner.removeKeyListener(this);
            popup.setVisible(false);
            e.consume();
        }
    }
}
