/*
 * Collects the blocks of one row of a stacked layout, tracks the row's height and its horizontal
 * extent, and can lay the blocks out again from the row's left edge. BlockStackArrangement sets
 * each block's bounds before adding it. It calls layoutHorizontally on every row only after all
 * rows are filled.
 */
package com.ib.chart.spreadanalyzer.gui;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.block.Block;

class BlockRow {
    private jutils.collection.OrderedList<Block> blocks =
		new jutils.collection.OrderedList<>(new BlockListStrategy());
    /**
     * Both start at the infinities so the first addBlock replaces them with that block's edges.
     */
    private double minX = Double.POSITIVE_INFINITY;
    private double maxX = Double.NEGATIVE_INFINITY;
    private double height;

    public double getHeight() {
        return height;
    }

    public void setHeight(double newHeight) {
        height=newHeight;
    }

    public BlockRow(double newHeight) {
        height = newHeight;
    }

    public void addBlock(Block block) {
        blocks.add(block);
        // Reads the bounds already set on the block, so the extent is right only if setBounds came
        // before this call.
        Rectangle2D bounds = block.getBounds();
        minX = Math.min(bounds.getMinX(), this.minX);
        maxX = Math.max(bounds.getMaxX(), this.maxX);
    }

    /**
     * Lays the blocks out again from the left edge of the row, last one first,
     * keeping the gaps between them.
     */
    public void layoutHorizontally() {
        List<Block> tempList = new ArrayList<>();
        double start = minX;
        Rectangle2D lastBounds = null;
        double diff = 0.0;
        while(!blocks.isEmpty()) {
            Block currBlock = blocks.remove(blocks.size()-1);
            Rectangle2D currBounds = currBlock.getBounds();
            if (lastBounds!=null) {
                // This is the gap between the original positions, measured as if the current block
                // lay left of the previous one. With the last block at 70..100 and the one before
                // at 48..68, minX is 48. The last block moves to 48..78, then start 78 plus the
                // gap 70-68=2 puts the other at 80..100.
                diff = lastBounds.getMinX() - currBounds.getMaxX();
                start += diff;
            }
            // Moves a copy, so currBounds keeps the old position that the next gap is measured
            // from.
            Rectangle2D copy = com.ib.chart.charting.geom.RectangleUtils.copy(currBounds);
            currBlock.setBounds(com.ib.chart.charting.geom.RectangleUtils.moveTo(copy, start, copy.getY()));
            tempList.add(currBlock);
            lastBounds = currBounds;
            start += lastBounds.getWidth();
        }
        // Re-adds the blocks in the reverse of the order they were removed in.
        while(!tempList.isEmpty()) {
            Block currBlock = tempList.remove(tempList.size()-1);
            blocks.add(currBlock);
        }
    }
}
