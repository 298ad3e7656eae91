/*
 * A label that shows its icon centered and, when the session flag is set, shrinks the icon to fit
 * the label height minus 10 pixels.
 */
package feature.livetv;

import javax.swing.Icon;
import javax.swing.JLabel;

import veldaren.plaf.IconScaling;

/**
 * A label defining a fixed icon displayed centered and optionally scaled vertically.
 */
class ScaledIconLabel extends JLabel {

    private final Icon icon;
    private int lastHeight;

    public ScaledIconLabel(Icon argIcon) {
        this.icon = argIcon;
        setHorizontalAlignment(JLabel.CENTER);
        setVerticalAlignment(JLabel.CENTER);
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        int adjustedHeight = height - 10;

        if (LiveTVSessionController.isFlagSet()) {
            // lastHeight skips the rescaling when the height has not changed. For example, a
            // height of 40 gives 30, so a 48-pixel icon is scaled to 30, while a 24-pixel icon is
            // shown as it is.
            if (lastHeight != adjustedHeight && adjustedHeight > 0) {
                lastHeight = adjustedHeight;

                if (lastHeight < icon.getIconHeight()) {
                    setIcon(IconScaling.scaleToHeight(icon, adjustedHeight));
                } else {
                    setIcon(icon);
                }
            }
        }

        super.setBounds(x, y, width, height);
    }
}
