package com.ib.chart.renderer;

/**
 * A chart item that can be in a selected state.
 */
public interface Selectable
{
    boolean isSelected();

    void setSelected(boolean selected);
}
