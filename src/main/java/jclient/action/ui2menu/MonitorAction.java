package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.action.MenuContext;
import jclient.page.Page;

import trader.action.ItemAction;
import trader.common.tag.Tag;

/**
 * An item of the status monitors section, such as the time skew monitor: it opens the monitor
 * page named after its tag.
 */
class MonitorAction extends ItemAction {

    private final Page page;

    MonitorAction(Tag tag, MenuContext menuContext) {
        super(tag);
        this.page = Page.named(tag.getKey());
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        page.actionPerformed(event);
    }
}
