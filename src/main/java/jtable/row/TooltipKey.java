package jtable.row;

import jclient.Instrument2;

import pelbetec.selection.SelectionUtil;

/**
 * Marks a renderer whose tooltip depends on the row's tooltip column; it hears which instrument
 * the selection holds.
 */
public interface TooltipKey {
    void onSelection(SelectionUtil selection, Instrument2 instrument);
}
