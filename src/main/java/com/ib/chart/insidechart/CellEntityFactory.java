package com.ib.chart.insidechart;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * Icon showing a cell tab, optionally in highlighted state.
 */
public class CellEntityFactory
    implements Icon {

    /** Icon size. */
    private static final int ICON_WIDTH=20, ICON_HEIGHT=16;

    /**
	 * Indicate if cell should be drawn in highlighted state
	 */
	private boolean highlighted=false;

	/**
	 * The constructor.
	 */
	public CellEntityFactory() {
		// A 20x16 icon of a cell tab with a gradient body and a separator line.
		this(false);
	}

	/**
	 * The constructor.
	 *
	 * @param aHighlighted indicate if highlighted state
	 */
	public CellEntityFactory(boolean aHighlighted) {
		highlighted = aHighlighted;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getIconWidth() {
        return ICON_WIDTH;
	}

    /**
	 * {@inheritDoc}
	 */
	@Override
	public int getIconHeight() {
        return ICON_HEIGHT;
	}

    /**
     * Draw "cell tab".
     */
	@Override
	public void paintIcon( Component aC, Graphics aG, int aX, int aY ) {
		int[] flags = InsideChartPlot.getFlags();
        Graphics2D g2 = (Graphics2D) aG;
        int x = aX;
        int y = aY;
        int h = 7;
        int width = 14;

        // Draw the cell body.
        int pane = highlighted ? 1 : 0;

        // The body starts 8 px right when highlighted and 6 px otherwise; the highlight strip
        // fills that gap.
        int x_move = flags == null ?
                pane != 0 ?
                        8
                        :
                        6
                        : pane;

        GradientPaint paint = new GradientPaint( x + x_move, y + 6,
                CellEntity.BODY_COLOR_FROM,
                x + x_move + width, y + 6,
                CellEntity.BODY_COLOR_TO );
        g2.setPaint( paint );

        // The 14x7 body spans y+6 to y+13 inside the 16 px height.
        g2.fillRect( x + x_move, y + 6, width, h );
       if(flags == null) {
        // Highlighted part left of the separator
        if (highlighted) {
            paint = new GradientPaint(x, y + 6,
                    CellEntity.HIGHLIGHT_COLOR_FROM,
                    x + x_move, y + 6, CellEntity.HIGHLIGHT_COLOR_TO);
            g2.setPaint(paint);
            g2.fillRect(x, y + 6, x_move, h);
        }

        // The separator runs from y+3 to y+15, taller than the body.
        g2.setColor( Color.DARK_GRAY.darker() );
        // Now  draw line separating first column
        g2.drawLine( x + x_move, y + 3, x + x_move, y + 15);
    }
}
}
