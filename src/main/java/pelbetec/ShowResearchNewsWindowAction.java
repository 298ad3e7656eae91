package pelbetec;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import jclient.ClientApp;
import jclient.action.ActionMenu;
import jclient.page.Page;

import veldaren.TagMenu;

import trader.common.tag.Tag;
import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

/**
 * The research news submenu of the hotkey menus: it opens the research news window, and while it
 * is registered its items are enabled only while the user is logged on.
 */
public final class ShowResearchNewsWindowAction {

    private ShowResearchNewsWindowAction() {
    }

    /**
     * @return the research submenu, with the item that opens the research news window
     */
    public static TagMenu createMenu() {
        TagMenu menu = new TagMenu(TagType.RESEARCH);
        menu.add(ActionMenu.createItem(new Tag("Research_News"), null, Page.named("ResearchNews"), null));
        return menu;
    }

    /**
     * Has the menu's items follow the session each time the menu opens.
     *
     * @param menu the research submenu
     * @return the registration; destroying it stops the updates
     */
    public static AccountSearchListener register(TagMenu menu) {
        MenuListener listener = new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                boolean active = ClientApp.getInstance().getSessionService().isActive();
                for (int i = 0; i < menu.getItemCount(); i++) {
                    JMenuItem item = menu.getItem(i);
                    if (item != null) {
                        item.setEnabled(active);
                    }
                }
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        };
        menu.addMenuListener(listener);
        return () -> menu.removeMenuListener(listener);
    }
}
