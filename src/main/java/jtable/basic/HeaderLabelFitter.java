package jtable.basic;

import javax.swing.JLabel;

/**
 * Fits the text of header labels to the room they have.
 */
public final class HeaderLabelFitter {
    private HeaderLabelFitter() {
    }

    /** @return the width the label takes now, icon and text */
    public static int calcJamMaxLength(JLabel label) {
        return label.getPreferredSize().width;
    }

    /**
     * Cuts the label's text so that the label fits the width, ending it with "...". With
     * {@code keepTip}, a cut label shows its full text as its tooltip.
     */
    public static void fitText(JLabel label, int width, IColumn column, boolean keepTip) {
        String text = label.getText();
        if (text == null || label.getPreferredSize().width <= width) {
            return;
        }
        int textRoom = width - (label.getPreferredSize().width - label.getFontMetrics(label.getFont()).stringWidth(text));
        String clipped = TextClipper.clip(text, label.getFont(), Math.max(0, textRoom));
        label.setText(clipped);
        if (keepTip && !clipped.equals(text)) {
            label.setToolTipText(column != null ? column.getHeaderText() : text);
        }
    }
}
