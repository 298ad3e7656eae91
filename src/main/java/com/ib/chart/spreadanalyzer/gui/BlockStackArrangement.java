/*
 * Lays a container's blocks out in rows as wide as the constraint, filling each row left to right
 * or right to left with a fixed gap, and wraps to a new row when a block no longer fits. arrange
 * sizes each block, then either opens a row through startRow or grows the current one, and
 * placeBlock sets the bounds and moves the cursor. The cursor, row offset and totals live in
 * fields that reset rebuilds at the start of each arrange. For right-to-left with fillHeight, each
 * BlockRow then relays its blocks. The result is the constraint width by the sum of the row
 * heights.
 */
package com.ib.chart.spreadanalyzer.gui;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.block.Arrangement;
import org.jfree.chart.block.Block;
import org.jfree.chart.block.BlockContainer;
import org.jfree.chart.block.RectangleConstraint;
import org.jfree.ui.Size2D;

/**
 * A basic layout arrangement for blocks.
 */
public class BlockStackArrangement implements Arrangement {

    double totalWidth;
    double totalHeight = 0.0;
    double cursor;
    double offsetY;
    private boolean leftToRight;
    private final boolean fillHeight;

    /**
     * Space added to the cursor after every block, on top of the block's width.
     */
    private static final double GAP = 2.0;
    public BlockStackArrangement(boolean leftToRight) {
        this(leftToRight, true);
    }

    public BlockStackArrangement(boolean leftToRight, boolean fillHeight) {
        this.leftToRight = leftToRight;
        this.fillHeight = fillHeight;
    }

    /**
     * Blocks are read from the container in arrange, so nothing is recorded here.
     */
    @Override
	public void add(Block block, Object constraint) {
    }
    @Override
	public void clear() {
        reset();
    }
    private void advance(double realWidth) {
        moveCursor(realWidth);
        moveCursor(GAP);
    }

    private void moveCursor(double amount) {
        if(leftToRight) {
            cursor += amount;
        } else {
            cursor -= amount;
        }
    }
    /**
     * Clears this arrangement of all settings.
     */
    private void reset() {
        totalWidth=0;
        totalHeight =0;
        resetCursor();
        offsetY=0;
    }
    /**
     * Left to right, the room is what lies right of the cursor; right to left, the cursor counts
     * down from totalWidth and is itself the room. It can go negative once a block wider than the
     * room has been passed.
     */
    private double availableWidth() {
        return leftToRight ? totalWidth - cursor : cursor;
    }
    private void resetCursor() {
        if(leftToRight) {
            cursor = 0.0;
        }else {
            cursor = totalWidth;
        }
    }

    @Override
	public Size2D arrange(BlockContainer container, Graphics2D g2, RectangleConstraint constraint) {
        List<Block> blocks = container.getBlocks();
        reset();
        totalWidth = constraint.getWidth();
        // Called again because reset ran while totalWidth was still 0, which would leave a
        // right-to-left cursor at 0 instead of at the right edge.
        resetCursor();
        BlockRow currRow = null;
        List<BlockRow> rows = new ArrayList<>();
        for (Block block : blocks) {
            // Each block is sized against the whole constraint, not against the room left in the
            // row.
            Size2D size = block.arrange(g2, constraint);
            double available = availableWidth();
            // Only the width and height of these bounds are read later; the x value is not used.
            Rectangle2D nextBounds = new Rectangle2D.Double(available, offsetY, size.getWidth(), size.getHeight());
            // With width 100, left to right, and three blocks 40, 40 and 30 wide and 10 high: the
            // first goes to 0..40 (cursor 42) and the second to 42..82 (cursor 84). The third has
            // only 16 left, so it opens a row at y 10, and the total height becomes 20.
            if(available < nextBounds.getWidth() && nextBounds.getWidth() <= totalWidth) {
                //not enough room left in this row: start a new one
                currRow = startRow(nextBounds.getHeight(), currRow);
                rows.add(currRow);
                placeBlock(currRow, block, nextBounds);
            } else {
                //the block fits, or is wider than the whole arrangement anyway
                if (currRow==null) {
                    currRow=startRow(nextBounds.getHeight(), currRow);
                    rows.add(currRow);
                } else if(nextBounds.getHeight()>currRow.getHeight()) {
                    double diff=nextBounds.getHeight() - currRow.getHeight();
                    totalHeight += diff;
                    currRow.setHeight(nextBounds.getHeight());
                }
                placeBlock(currRow, block, nextBounds);
            }
        }
        if(fillHeight && !leftToRight) {
            for(BlockRow row: rows)
                row.layoutHorizontally();
        }
        return new Size2D(totalWidth, totalHeight);
    }

    private Rectangle2D.Double boundsFor(Rectangle2D not, BlockRow row) {
        // Clips the width to the room left. Right to left, the block's right edge sits at the
        // cursor. The height is the row's height at the moment of placing.
        return new Rectangle2D.Double(this.leftToRight ? cursor : cursor - Math.min(availableWidth(), not.getWidth()), offsetY, Math.min(availableWidth(), not.getWidth()), row.getHeight());
    }

    private void placeBlock(BlockRow row, Block block, Rectangle2D nextBounds) {
        block.setBounds(boundsFor(nextBounds, row));
        row.addBlock(block);
        // Advances by the unclipped width, so after an over-wide block the room is used up and the
        // next block wraps.
        advance(nextBounds.getWidth());
    }

    private BlockRow startRow(double newHeight, BlockRow currRow) {
        // The new row sits directly below the previous one; the first row starts at y 0.
        offsetY += currRow == null ? 0.0 : currRow.getHeight();
        totalHeight += newHeight;
        resetCursor();
        return new BlockRow(newHeight);
    }
}
