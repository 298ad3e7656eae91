package com.ib.chart.subchart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import belvalio.chart.TileStyle;

class TileChartsActionTest {

    @Test
    void pickingAStyleInTheMenuTilesTheOwnersCharts() {
        SubChartOwner owner = new SubChartOwner("Charts");
        TileChartsAction action = new TileChartsAction(owner);
        JMenu menu = action.createMenu();
        assertEquals(TileStyle.values().length, menu.getItemCount());
        assertTrue(menu.getItem(TileStyle.GRID.ordinal()).isSelected(), "the owner's style is ticked");

        JMenuItem vertical = menu.getItem(TileStyle.VERTICAL.ordinal());
        vertical.doClick();
        assertEquals(TileStyle.VERTICAL, owner.getStyle());
        assertTrue(action.createMenu().getItem(TileStyle.VERTICAL.ordinal()).isSelected(), "the new style is ticked");
    }
}
