/*
 * When the watched component loses focus, performs the UPDATE action on the owning BlotterEditor's
 * actions, so leaving the component has the same effect as an explicit update.
 */
package feature.blotter;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import trader.common.UICommon;

class BlotterFocusListener extends FocusAdapter {
    final BlotterEditor owner;

    BlotterFocusListener(BlotterEditor blotterEditor) {
        super();
        this.owner = blotterEditor;
    }

    @Override
    public void focusLost(FocusEvent focusEvent) {
        BlotterEditor.actionsOf(this.owner).perform(UICommon.Actions.UPDATE);
    }
}
