/*
 * Post-processing hook that, when run, hands the TabEvent captured at construction to its
 * MessageTabListener's handle method; the ProcessContext is not read.
 */
package feature.messages;

import trader.common.PostProcessor;
import trader.common.ProcessContext;
import trader.tab.TabEvent;

class ForwardingListener implements PostProcessor {
    final TabEvent tab;
    final MessageTabListener owner;

    ForwardingListener(MessageTabListener owner, TabEvent tab) {
        this.owner = owner;
        this.tab = tab;
    }

    @Override
    public void process(ProcessContext context) {
        this.owner.handle(this.tab);
    }
}
