/*
 * Re-lays out a MenuBarOverflow on each resize: if the bar is at least its available width every
 * menu is shown directly, otherwise menus are placed in order and those that no longer fit move
 * into an overflow menu shown last. State lives in the owner, reached through static accessors.
 */
package veldaren;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JMenu;

class ResizeMenuListener extends ComponentAdapter {
    final MenuBarOverflow owner;

    private ResizeMenuListener(MenuBarOverflow owner) {
        this.owner = owner;
    }

    ResizeMenuListener(MenuBarOverflow owner, MenuBarAccess access) {
        this(owner);
    }

    @Override
    public void componentResized(ComponentEvent e) {
        final int[] flags = BaseDialog.flags();
        owner.getPreferredSize(); // recompute menu.
        int confirmedWidth = owner.getSize().width;
        if (flags != null) {
            // reset overflow menu
            if (confirmedWidth >= MenuBarOverflow.getAvailableWidth(owner)
                    && MenuBarOverflow.getOverflowMenu(owner).count() == 0) {
                return; // already done.
            }
            // Both the bar and the overflow menu are emptied first, so no menu appears twice.
            owner.removeAll();
            MenuBarOverflow.getOverflowMenu(owner).removeAll();
        }

        boolean allShown = false;
        if (confirmedWidth >= MenuBarOverflow.getAvailableWidth(owner)) {
            // everything fits: show all menus on the bar
            for (JMenu menu : MenuBarOverflow.getMenus(owner)) {
                MenuBarOverflow.showMenu(owner, menu);
                if (flags == null) {
                    return;
                }
            }
            allShown = flags != null;
        }

        if (!allShown) {
            // The overflow menu's width counts first, and the total grows by each menu's width
            // whether it overflowed or not: bar 300, overflow 40, three menus of 100 reach 140 and
            // 240 on the bar, then 340 overflowed.
            int currentWidth = MenuBarOverflow.widthOf(MenuBarOverflow.getOverflowMenu(owner));
            // menus that no longer fit go into the overflow menu
            for (JMenu menu : MenuBarOverflow.getMenus(owner)) {
                currentWidth += MenuBarOverflow.widthOf(menu);
                if (flags == null) {
                    return;
                }
                if (currentWidth > confirmedWidth) {
                    MenuBarOverflow.getOverflowMenu(owner).add(menu);
                } else {
                    MenuBarOverflow.showMenu(owner, menu);
                }
            }
            MenuBarOverflow.showMenu(owner, MenuBarOverflow.getOverflowMenu(owner));
        }
        // Bottom padding makes the empty border a fixed share of total height: height 20 with
        // ratio 0.2 gives 20 * 0.2 / 0.8 = 5, and 5 of 25 is 0.2.
        MenuBarOverflow.getOverflowMenu(owner).setBorder(BorderFactory.createEmptyBorder(0, 0, (int)((MenuBarOverflow.getOverflowMenu(owner).getPreferredSize().height * MenuBarOverflow.getOverflowRatio()) / (1.0 - MenuBarOverflow.getOverflowRatio())), 0));
        super.componentResized(e);
        owner.revalidate();
        owner.repaint();
    }
}
