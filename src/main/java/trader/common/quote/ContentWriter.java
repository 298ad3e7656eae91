package trader.common.quote;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A titled panel that lists quotes, one line each, up to a number of lines; past it the oldest
 * line goes.
 */
public class ContentWriter extends JPanel {
    private final int m_maxRows;
    private final int m_columns;

    private ContentWriter(String title, int maxRows, int columns, int hgap, int vgap) {
        super(new GridLayout(0, 1, hgap, vgap));
        m_maxRows = maxRows;
        m_columns = columns;
        setBorder(BorderFactory.createTitledBorder(title));
    }

    /**
     * @param title the title of the panel
     * @param maxRows the most lines shown
     * @param columns the width of a line, in characters
     * @param hgap the horizontal gap around the lines
     * @param vgap the vertical gap between the lines
     */
    public static ContentWriter create(String title, int maxRows, int columns, int hgap, int vgap) {
        return new ContentWriter(title, maxRows, columns, hgap, vgap);
    }

    public void addRow(Object quote) {
        if (getComponentCount() >= m_maxRows) {
            remove(0);
        }
        JLabel line = new JLabel(String.valueOf(quote));
        add(line);
        revalidate();
        repaint();
    }

    public void clear() {
        removeAll();
        revalidate();
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        int width = getFontMetrics(getFont()).charWidth('0') * m_columns;
        return new Dimension(Math.max(size.width, width), size.height);
    }
}
