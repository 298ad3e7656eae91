/*
 * StandardMessageDialog variant that labels the no button SECOND_STYLE_NO_BUTTON and puts the
 * close label in the yes slot.
 */
package feature.messages;

import java.awt.Window;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

final class SecondStyleMessageDialog extends StandardMessageDialog {
    final SecondStyleMessage owner;

    protected TagDescription getPrimaryTag() {
        return TagType.SECOND_STYLE_NO_BUTTON;
    }

    protected TagDescription getSecondaryTag() {
        return TagType.CLOSE_BUTTON;
    }

    /**
     * Returning false keeps the no-tag button as default when ChangeParameters.getFlag() is
     * nonzero.
     */
    protected boolean shouldDefaultYes() {
        return false;
    }

    public SecondStyleMessageDialog(SecondStyleMessage owner, Window window, MessageOption option, String message, boolean keepParent) {
        super(window, option, message, keepParent);
        this.owner = owner;
    }
}
