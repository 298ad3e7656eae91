package com.ib.chart.subchart;

import com.ib.chart.action.ChoiceAction;

import ji18n.Language;

import belvalio.chart.TileStyle;

/**
 * Tile Charts
 */
public class TileChartsAction extends ChoiceAction {
    public static final String TILE_CHARTS_ID = "Tile_Charts";
    public static final String TILE_CHARTS_TITLE = Language.getText(TILE_CHARTS_ID);

    @Override
    protected String getKey() {
        return TILE_CHARTS_ID;
    }
    
    @Override
    protected String getTitle() {
        return TILE_CHARTS_TITLE;
    }
    
    public TileChartsAction(SubChartOwner owner) {
        this.owner = owner;
    }
    
    @Override
    protected int getSelectedIndex() {
        // Index 0 is returned when tile mode is on or there is no owner. Otherwise the
        // owner's style ordinal is the index.
        return SubChartOwner.isTileMode() || owner == null ? 0 : owner.getStyle().ordinal();
    }

    public void setStyle(TileStyle style) {
        // The index equals the ordinal because populate adds items in TileStyle order;
        // in tile mode only index 0 exists.
        super.setSelectedIndex(SubChartOwner.isTileMode() ? 0 : style.ordinal());
    }

    @Override
    protected void populate() {
        boolean tileMode = SubChartOwner.isTileMode();
        for (TileStyle style : TileStyle.values()) {
            addItem(new TileStyleItem(this, style, null));
            
            // In tile mode only the first style is added.
            if (tileMode) return;
		}
    }

    static SubChartOwner ownerOf(TileChartsAction action) {
        return action.owner;
    }

    private final SubChartOwner owner;

}
