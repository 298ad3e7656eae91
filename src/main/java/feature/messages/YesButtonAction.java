/*
 * Button action that answers yes on a StandardMessageDialog: it sets choice 1, lets the dialog
 * store a yes answer through applyYes, then queues its refresh task.
 */
package feature.messages;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

class YesButtonAction extends TraderAction {
    final StandardMessageDialog owner;

    YesButtonAction(StandardMessageDialog owner, TagDescription tagDescription) {
        super(tagDescription);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent event) {
        this.owner.setChoice(1);
        this.owner.applyYes();
        this.owner.scheduleRefresh();
    }
}
