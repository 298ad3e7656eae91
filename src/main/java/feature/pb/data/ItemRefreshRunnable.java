/*
 * Pushes the owning TemplateAction's template into each RuleContentHost in the list by calling
 * updateTemplate. Every element must be a RuleContentHost, or the cast throws.
 */
package feature.pb.data;

import feature.pb.ui.RuleContentHost;

import java.util.Iterator;
import java.util.List;

class ItemRefreshRunnable implements Runnable {
    final List items;
    final TemplateAction owner;

    ItemRefreshRunnable(TemplateAction action, List list) {
        this.owner = action;
        this.items = list;
    }

    @Override
    public void run() {
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            ((RuleContentHost) iterator.next()).updateTemplate(this.owner.template);
            if (BacktestingToolTemplate.getFlags() != null) {
                return;
            }
        }
    }
}
