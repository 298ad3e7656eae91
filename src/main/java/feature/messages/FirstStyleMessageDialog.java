/*
 * Variant of StandardMessageDialog that supplies its own no and yes button labels and tooltips,
 * and whose default button stays the no-tag button.
 */
package feature.messages;

import java.awt.Window;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

final class FirstStyleMessageDialog extends StandardMessageDialog {
    final ResponseText owner;

    protected TagDescription getPrimaryTag() {
        return TagType.FIRST_STYLE_NO_BUTTON;
    }

    protected TagDescription getSecondaryTag() {
        return TagType.FIRST_STYLE_YES_BUTTON;
    }

    /**
     * When ChangeParameters.getFlag() is nonzero, createButtonPanel puts this tooltip on the
     * no-tag button, so returning the NO tooltip here places it beside FIRST_STYLE_NO_BUTTON;
     * getNoTooltipTag likewise feeds the yes-tag button.
     */
    protected TagDescription getYesTooltipTag() {
        return TagType.FIRST_STYLE_NO_TOOLTIP;
    }

    protected TagDescription getNoTooltipTag() {
        return TagType.FIRST_STYLE_YES_TOOLTIP;
    }

    protected boolean shouldDefaultYes() {
        return false;
    }

    public FirstStyleMessageDialog(ResponseText owner, Window window, MessageOption option, String message, boolean keepParent) {
        super(window, option, message, keepParent);
        this.owner = owner;
    }
}
