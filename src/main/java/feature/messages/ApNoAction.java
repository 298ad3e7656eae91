/*
 * Button action that answers no on a StandardMessageDialog: it sets choice 0, lets the dialog
 * store a no answer through applyNo, then queues the dialog's refresh task.
 */
package feature.messages;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

class ApNoAction extends TraderAction {
    final StandardMessageDialog owner;

    ApNoAction(StandardMessageDialog owner, TagDescription tagDescription) {
        super(tagDescription);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent event) {
        this.owner.setChoice(0);
        this.owner.applyNo();
        this.owner.scheduleRefresh();
    }
}
