/*
 * Creates a linked-page menu item, adds it to a parent menu and keeps its visibility in step with
 * permissions and configured pages. The constructor picks the item's page once, and later
 * refreshVisibility calls change only whether the item shows.
 */
package jclient.action.ui2menu;

import java.awt.Container;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.ClientApplet;
import jclient.action.ManagedMenu;
import jclient.page.PageId;
import trader.common.tag.TagType;

import jutils.Log;

/**
 * A linked-page entry placed in a parent menu. Its visibility is recomputed through the ChartLinkRefresher
 * listener registered in the constructor.
 */
class ChartMenuLink {
    private JMenuItem menuItem;
    private ClientApp owner;

    public JMenuItem getMenuItem() {
        return this.menuItem;
    }

    /**
     * With secondary mode 0 the result is the linked-page permission alone; otherwise both the
     * permission and a value for the configured linked page are required.
     */
    private boolean isVisibleNow() {
        int mode = FlowFlags.secondary();
        boolean visible = this.owner.services().permissions().allowsLinkedPage();
        if (mode != 0) {
            if (!visible) {
                return false;
            }
            visible = Log.hasValue(this.owner.config().linkedPage());
        }

        return visible;
    }

    ChartMenuLink(ClientApp owner, ManagedMenu parentMenu) {
        this.owner = owner;
        this.menuItem = ClientApplet.createPageItem(TagType.LINKED_PAGE, this.isVisibleNow() ? PageId.LINKED_PAGE : PageId.DEFAULT_PAGE);
        parentMenu.add(this.menuItem);
        this.refreshVisibility();
        owner.events().dispatcher().addListener(new ChartLinkRefresher(this));
    }

    /**
     * The parent container is hidden first; the item then shows when a default page is configured,
     * and with primary mode 0 a missing default page falls back to isVisibleNow.
     */
    public void refreshVisibility() {
        int mode = FlowFlags.primary();
        Container parent = this.menuItem.getParent();
        if (mode == 0) {
            if (parent.isShowing()) {
                parent.setVisible(false);
            }
        } else {
            parent.setVisible(false);
        }

        boolean visible = Log.hasValue(this.owner.config().defaultPage());
        if (mode == 0) {
            if (!visible) {
                visible = this.isVisibleNow();
            }
        }

        this.menuItem.setVisible(visible);
    }
}
