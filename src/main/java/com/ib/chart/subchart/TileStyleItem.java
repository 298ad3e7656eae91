package com.ib.chart.subchart;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import belvalio.chart.TileStyle;

/**
 * One tile style of the Tile Charts menu: picking it lays the charts of the action's window out in
 * that style.
 */
public class TileStyleItem extends AbstractAction {

    private final TileChartsAction action;
    private final TileStyle style;

    public TileStyleItem(TileChartsAction action, TileStyle style, Icon icon) {
        super(style.getText(), icon);
        putValue(Action.ACTION_COMMAND_KEY, style.name());
        this.action = action;
        this.style = style;
    }

    public TileStyle getStyle() {
        return style;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SubChartOwner owner = TileChartsAction.ownerOf(action);
        if (owner != null) {
            owner.setStyle(style);
        }
        action.setStyle(style);
    }
}
