package com.ib.nia.model;

/**
 * Work space of one binomial tree: the option values of the nodes of one time step, for trees up
 * to its depth. Trees of up to 100 steps share one work space, so it holds at least 100 steps.
 */
class TreeWorkspace {

    final double[] values;

    TreeWorkspace(int depth) {
        values = new double[Math.max(depth, 100) + 1];
    }

    /** Clears what an earlier tree left. */
    void reset() {
        java.util.Arrays.fill(values, 0.0);
    }
}
