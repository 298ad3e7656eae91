/*
 * Keeps a MenuButtonBar's pressed flag in step with the mouse and steers its popup selection. A
 * press sets the owner's pressed flag; a release clears it and calls handleRelease unless the
 * source was a MenuButton with items or the owner's popup is showing. Entering the component can
 * reset Swing's MenuSelectionManager path to just the owner's popup. Exiting clears the pressed
 * state on both the owner and the source button's model.
 */
package jclient.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * Mouse listener that keeps the MenuButtonBar pressed state in step with the pointer and drives its
 * popup selection.
 */
class PopupMouseListener
extends MouseAdapter {
    /**
     * The bar passed to every static MenuButtonBar helper; it is fixed at construction.
     */
    final MenuButtonBar owner;

    PopupMouseListener(MenuButtonBar appSession) {
        this.owner = appSession;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        MenuButtonBar.setPressed(this.owner, true);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // The flag is cleared before any check, so it is false after every release, whether or not
        // handleRelease runs.
        MenuButtonBar.setPressed(this.owner, false);
        Object src = e.getSource();
        boolean consume = true;
        Iterator iterator = MenuButtonBar.getButtons(this.owner).iterator();
        while (iterator.hasNext()) {
            JComponent component = (JComponent) iterator.next();
            // A release on a button that has items of its own leaves the popup alone.
            if (component instanceof MenuButton && src == component && ((MenuButton)component).getItemCount() > 0) {
                consume = false;
            }
        }
        // handleRelease runs only when no item-bearing button was the source and the popup is null
        // or hidden; a release over a MenuButton with 3 items skips it.
        if (consume && (MenuButtonBar.getPopup(this.owner) == null || !MenuButtonBar.getPopup(this.owner).isVisible())) {
            MenuButtonBar.handleRelease(this.owner);
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        MenuElement menuElement;
        MenuSelectionManager msm = MenuSelectionManager.defaultManager();
        MenuElement[] path = msm.getSelectedPath();
        // A null or empty selected path means no menu selection is active, so entering changes
        // nothing.
        if (path == null) {
            return;
        }
        if (path.length <= 0) {
            return;
        }
        if (path.length == 1) {
            menuElement = MenuButtonBar.getPopup(this.owner);
            msm.setSelectedPath(new MenuElement[]{menuElement});
            return;
        }
        // With two or more elements, the path is kept only when its second element is the owner's
        // active menu; otherwise it collapses to the popup alone, like the one-element case.
        if (path[1] != MenuButtonBar.getActiveMenu(this.owner)) {
            menuElement = MenuButtonBar.getPopup(this.owner);
            msm.setSelectedPath(new MenuElement[]{menuElement});
        }
    }

    @Override
    public void mouseExited(MouseEvent event) {
        MenuButtonBar.setPressed(this.owner, false);
        Object src = event.getSource();
        // Only a JButton source has a button model to reset; any other source just has the owner's
        // flag cleared.
        if (!(src instanceof JButton)) {
            return;
        }
        ((JButton)src).getModel().setPressed(false);
    }
}
