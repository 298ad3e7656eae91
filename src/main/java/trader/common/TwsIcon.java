package trader.common;

/**
 * An icon that the look and feel provides under a key of its own.
 */
public class TwsIcon extends IconSource implements javax.swing.Icon {

    public TwsIcon(String name) {
        super(name);
    }

    @Override
    public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x, int y) {
        getIcon().paintIcon(c, g, x, y);
    }

    @Override
    public int getIconWidth() {
        return getIcon().getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return getIcon().getIconHeight();
    }
}
