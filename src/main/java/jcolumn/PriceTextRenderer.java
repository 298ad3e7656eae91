package jcolumn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.table.DefaultTableCellRenderer;

import qmor.tickdot.TickDotLocation;

import veldaren.ColorPair;

/**
 * Renders a price. A tick dot next to the text shows that the price just changed; the digit
 * count and zero compaction let several prices line up on their decimal point.
 */
public class PriceTextRenderer extends DefaultTableCellRenderer {

    private static final int TICK_DOT_SIZE = 4;

    private TickDotLocation tickDotState = TickDotLocation.NONE;
    private int tickDotSpacing = 2;
    private int digitCount = -1;
    private boolean compactZeros;
    private boolean opaqueLocal = true;
    private Rectangle insetsAdjustment = new Rectangle();

    /** A fresh pair of colors for a tick dot to fill in. */
    public static ColorPair getColorPairInstance() {
        return new ColorPair(null, null);
    }

    public TickDotLocation tickDotState() {
        return tickDotState;
    }

    public void tickDotState(TickDotLocation location) {
        this.tickDotState = location == null ? TickDotLocation.NONE : location;
        repaint();
    }

    public void cancelTickDot() {
        tickDotState(TickDotLocation.NONE);
    }

    public void setTickDotHidden() {
        cancelTickDot();
    }

    public void tickDotLocation(TickDotLocation location) {
        tickDotState(location);
    }

    public void tickDotSpacing(int spacing) {
        this.tickDotSpacing = spacing;
    }

    public int digitCount() {
        return digitCount;
    }

    public void digitCount(int count) {
        this.digitCount = count;
    }

    public boolean compactZeros() {
        return compactZeros;
    }

    public void compactZeros(boolean compact) {
        this.compactZeros = compact;
    }

    /** Whether the renderer paints its own background, whatever its table asks. */
    public void setOpaqueLocal(boolean opaque) {
        this.opaqueLocal = opaque;
        setOpaque(opaque);
    }

    @Override
    public boolean isOpaque() {
        return opaqueLocal && super.isOpaque();
    }

    /** Extra space around the text: x left, y top, width right, height bottom. */
    public void insetsAdjustment(Rectangle adjustment) {
        this.insetsAdjustment = adjustment;
    }

    @Override
    public Insets getInsets() {
        Insets insets = super.getInsets();
        return new Insets(insets.top + insetsAdjustment.y, insets.left + insetsAdjustment.x,
                insets.bottom + insetsAdjustment.height, insets.right + insetsAdjustment.width);
    }

    @Override
    public void setText(String text) {
        if (compactZeros && text != null && text.indexOf('.') >= 0) {
            String compact = text.replaceAll("0+$", "");
            text = compact.endsWith(".") ? compact.substring(0, compact.length() - 1) : compact;
        }
        super.setText(text);
    }

    /**
     * True when the mouse is over the tick dot of a cell drawn in the given bounds; left tells
     * whether the dot is on the left of the text.
     */
    public boolean isMouseOverTickDot(MouseEvent event, Rectangle cell, boolean left, int index) {
        if (tickDotState == TickDotLocation.NONE || event == null || cell == null) {
            return false;
        }
        int x = left ? cell.x + tickDotSpacing : cell.x + cell.width - tickDotSpacing - TICK_DOT_SIZE;
        Rectangle dot = new Rectangle(x - 1, cell.y, TICK_DOT_SIZE + 2, cell.height);
        return dot.contains(event.getPoint());
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (tickDotState != TickDotLocation.NONE) {
            Color old = g.getColor();
            g.setColor(getForeground());
            int y = (getHeight() - TICK_DOT_SIZE) / 2;
            g.fillOval(getWidth() - tickDotSpacing - TICK_DOT_SIZE, y, TICK_DOT_SIZE, TICK_DOT_SIZE);
            g.setColor(old);
        }
    }
}
