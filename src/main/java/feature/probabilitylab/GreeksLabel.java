package feature.probabilitylab;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jutils.Log;

import trader.common.tag.Tag;

/**
 * A label of the tab's quote grid: a caption over a value. The value is shown green when it went
 * up, red when it went down (both: neither).
 */
class GreeksLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    private Tag upperTag;
    private Tag lowerTag;
    private String value = "";
    private boolean up;
    private boolean down;

    GreeksLabel() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public void setUpperTag(Tag tag) {
        upperTag = tag;
        refresh();
    }

    public void setLowerTag(Tag tag) {
        lowerTag = tag;
        refresh();
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
        refresh();
    }

    public String getValue() {
        return value;
    }

    public void setHighlights(boolean up, boolean down) {
        this.up = up;
        this.down = down;
        refresh();
    }

    private void refresh() {
        String color = up == down ? null : (up ? "#00BE00" : "#DC2828");
        String shown = color == null ? value : "<font color='" + color + "'>" + value + "</font>";
        String upper = upperTag == null ? "" : upperTag.getText();
        String lower = lowerTag == null ? "" : lowerTag.getText();
        setText(Log.toHtml(upper + "<br>" + shown + (lower.isEmpty() ? "" : " " + lower)));
    }

    /** Empties the label; it is not shown again. */
    public void dispose() {
        upperTag = null;
        lowerTag = null;
        value = "";
        setText("");
    }
}
