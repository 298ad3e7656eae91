package com.ib.chart.spreadanalyzer.gui;

import java.util.Comparator;

import org.jfree.chart.block.Block;

/**
 * Orders the blocks of a {@link BlockRow} from left to right by the left edge of their bounds.
 */
class BlockListStrategy implements Comparator<Block> {

    @Override
    public int compare(Block b1, Block b2) {
        return Double.compare(b1.getBounds().getMinX(), b2.getBounds().getMinX());
    }
}
