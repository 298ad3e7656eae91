/*
 * Runs the current tab's action for one fixed TagDescription when a menu item fires, forwarding
 * the original event to that action's listener.
 */
package jclient.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.action.TagAction;
import trader.common.tag.TagDescription;
import trader.tab.TabEvent;
import trader.tab.TabPanel;

final class TagActionListener implements ActionListener {
    final TagDescription tag;

    TagActionListener(TagDescription tag) {
        this.tag = tag;
    }

    public void actionPerformed(ActionEvent e) {
        String context = ActionMenu.state();
        TabPanel ti = ActionMenu.currentTab();
        // With a non-null ActionMenu.state(), the call ends silently if there is no current tab,
        // no tab event or no action for the tag, or if the action is unavailable.
        if (context != null && ti == null) {
            return;
        }
        TabEvent ev = ti.tabEvent();
        if (context != null && ev == null) {
            return;
        }
        TagAction action = ev.actionFor(tag);
        if (context != null && action == null) {
            return;
        }
        if (context != null && !action.isAvailable()) {
            return;
        }
        action.listener().actionPerformed(e);
    }
}
