/*
 * Label with a 2-pixel left padding whose foreground is always the stored color, gray unless
 * setColor changes it, and which can take its background, font and border from another label.
 */
package jutils;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class BorderedLabel extends JLabel {
    /**
     * setColor only stores the value; it takes effect at the next setForeground call.
     */
    private Color color = Color.GRAY;

    public void setColor(Color color) {
        this.color = color;
    }

    public BorderedLabel(String text, int alignment) {
        setText(text);
        setHorizontalAlignment(alignment);
        setBorder(createPaddingBorder());
    }

    private Border createPaddingBorder() {
        return BorderFactory.createEmptyBorder(0, 2, 0, 0);
    }

    /**
     * With launch args set, a null or BorderedLabel source is ignored; otherwise the background
     * and font are copied and, if the source has a border, the padding is wrapped outside it. With
     * null args only the border step runs, so the source must then be non-null.
     */
    public void copyStyleFrom(JLabel lbl_toCopy) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        JLabel jLabel = lbl_toCopy;
        if (launchArgs != null) {
            if (jLabel == null) {
                return;
            }
            jLabel = lbl_toCopy;
        }
        if (launchArgs != null) {
            if (jLabel instanceof BorderedLabel) {
                return;
            }
            setBackground(lbl_toCopy.getBackground());
            if (launchArgs == null) {
                setBorder(BorderFactory.createCompoundBorder(createPaddingBorder(), lbl_toCopy.getBorder()));
                return;
            }
            setFont(lbl_toCopy.getFont());
            jLabel = lbl_toCopy;
        }
        if (jLabel.getBorder() == null) {
            return;
        }
        setBorder(BorderFactory.createCompoundBorder(createPaddingBorder(), lbl_toCopy.getBorder()));
    }

    @Override
    public void setForeground(Color fg) {
        // The argument is ignored, so callers cannot choose a foreground other than the stored
        // color.
        super.setForeground(this.color);
    }
}
