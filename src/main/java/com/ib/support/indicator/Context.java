package com.ib.support.indicator;

/**
 * The context an indicator's calculation runs in: the descriptor hands it on to the positions and
 * calculators it creates.
 */
public class Context {
}
