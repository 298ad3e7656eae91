package trader.order.confirm;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import trader.common.tag.TagDescription;

/**
 * A value of the order that the order panel shows in a column of its own: its name and text.
 */
class ConfirmColumn {

    private final TagDescription tag;
    private final String text;

    ConfirmColumn(TagDescription tag, String text) {
        this.tag = tag;
        this.text = text;
    }

    TagDescription tag() {
        return tag;
    }

    String text() {
        return text;
    }

    /** Styles the label that shows the value: a number, right aligned. */
    void bind(JLabel label) {
        label.setHorizontalAlignment(SwingConstants.RIGHT);
    }
}
