/*
 * Button action that only queues the dialog's refresh task; it leaves the choice unchanged, so
 * showDialog can still return -1 when no other action set it.
 */
package feature.messages;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

class RefreshAction extends TraderAction {
    final StandardMessageDialog owner;

    RefreshAction(StandardMessageDialog owner, TagDescription tagDescription) {
        super(tagDescription);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent event) {
        this.owner.scheduleRefresh();
    }
}
