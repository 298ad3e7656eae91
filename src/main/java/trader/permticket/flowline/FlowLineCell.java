package trader.permticket.flowline;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.permticket.flowline.IFlowLineOrderColumn.FlowLineDecoration;

/**
 * A cell of the flow line order editor: the value component in the middle, a caption on a panel
 * of its own, a leading strut and, for a choice, an arrow. An active cell is filled with a
 * gradient, an allocated one with the reference background; the edges and, while editable, the
 * line under the cell take the colors that are set.
 */
public class FlowLineCell extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The width of the choice arrow. */
    private static final int ARROW_WIDTH = 7;

    private final FontType fontType;
    private final JComponent arrow = new ChoiceArrow();
    private JLabel label;
    private JPanel captionPanel;
    private JComponent leading;
    private Component content;
    private FlowLineDecoration decoration = FlowLineDecoration.NONE;
    private boolean active;
    private boolean editable;
    private boolean allocated;
    private Color gradientFrom;
    private Color gradientTo;
    private Color referenceBackground;
    private Color topColor;
    private Color leftColor;
    private Color bottomColor;
    private Color rightColor;
    private Color lineColor;

    public FlowLineCell(FontType fontType) {
        this.fontType = fontType;
        setOpaque(false);
    }

    /** Takes the caption label, the panel that holds it and the leading strut; the label gets the cell's font. */
    public void init(JLabel label, JPanel captionPanel, JComponent leading) {
        setComponents(label, captionPanel, leading);
        if (fontType != null) {
            label.setFont(fontType.font());
        }
    }

    public void setComponents(JLabel label, JPanel captionPanel, JComponent leading) {
        this.label = label;
        this.captionPanel = captionPanel;
        this.leading = leading;
    }

    public JLabel caption() {
        return label;
    }

    public JLabel getLabel() {
        return label;
    }

    public JLabel getMainComponent() {
        return label;
    }

    public JPanel captionPanel() {
        return captionPanel;
    }

    public JComponent getLeadingComponent() {
        return leading;
    }

    public JComponent arrow() {
        return arrow;
    }

    public JComponent getArrowComponent() {
        return arrow;
    }

    public void setArrowVisible(boolean visible) {
        arrow.setVisible(visible);
    }

    /** Puts the value component in the middle of the cell. */
    public void setContent(Component content) {
        this.content = content;
        add(content, BorderLayout.CENTER);
    }

    public Component getContent() {
        return content;
    }

    public FlowLineDecoration getDecoration() {
        return decoration;
    }

    public void setDecoration(FlowLineDecoration decoration) {
        this.decoration = decoration;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void markAllocated() {
        allocated = true;
    }

    public void clearAllocated() {
        allocated = false;
    }

    public void setGradientFrom(Color color) {
        gradientFrom = color;
    }

    public void setGradientTo(Color color) {
        gradientTo = color;
    }

    public void setReferenceBackground(Color color) {
        referenceBackground = color;
    }

    public void setTopColor(Color color) {
        topColor = color;
    }

    public void setLeftColor(Color color) {
        leftColor = color;
    }

    public void setBottomColor(Color color) {
        bottomColor = color;
    }

    public void setRightColor(Color color) {
        rightColor = color;
    }

    public void setLineColor(Color color) {
        lineColor = color;
    }

    @Override
    protected void paintComponent(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            if (allocated && referenceBackground != null) {
                g2.setColor(referenceBackground);
                g2.fillRect(0, 0, width, height);
            } else if (active && gradientFrom != null && gradientTo != null) {
                g2.setPaint(new GradientPaint(0, 0, gradientFrom, 0, height, gradientTo));
                g2.fillRect(0, 0, width, height);
            } else {
                super.paintComponent(g2);
            }
            drawLine(g2, topColor, 0, 0, width - 1, 0);
            drawLine(g2, leftColor, 0, 0, 0, height - 1);
            drawLine(g2, bottomColor, 0, height - 1, width - 1, height - 1);
            drawLine(g2, rightColor, width - 1, 0, width - 1, height - 1);
            if (editable) {
                drawLine(g2, lineColor, 0, height - 1, width - 1, height - 1);
            }
        } finally {
            g2.dispose();
        }
    }

    private static void drawLine(Graphics2D g2, Color color, int x1, int y1, int x2, int y2) {
        if (color != null) {
            g2.setColor(color);
            g2.drawLine(x1, y1, x2, y2);
        }
    }

    /** The arrow of a choice: a small triangle pointing down, in the foreground color of its parent. */
    private static final class ChoiceArrow extends JComponent {

        private static final long serialVersionUID = 1L;

        ChoiceArrow() {
            setPreferredSize(new Dimension(ARROW_WIDTH, ARROW_WIDTH));
        }

        @Override
        protected void paintComponent(Graphics g) {
            Component parent = getParent();
            g.setColor(parent != null ? parent.getForeground() : getForeground());
            int size = Math.min(ARROW_WIDTH, getWidth());
            int x = (getWidth() - size) / 2;
            int y = (getHeight() - size / 2) / 2;
            g.fillPolygon(new int[] { x, x + size, x + size / 2 }, new int[] { y, y, y + size / 2 + 1 }, 3);
        }
    }
}
