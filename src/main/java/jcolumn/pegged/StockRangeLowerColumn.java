/*
 * Right-aligned column for the lower bound of the underlying range, edited with the range cell
 * editor and built with ControlFlags from the default and alternate models. Before each cell is
 * drawn, it clears the renderer for orders that carry a range. A null order leaves the renderer as
 * it is.
 */
package jcolumn.pegged;

import norrivio.attribs.StockRangeLower;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.Order;
import jclient.Position;

import jcolumn.AttributeColumn;
import jcolumn.ColumnDefaults;
import jcolumn.ControlFlags;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import mivalia.Xmlable;

public class StockRangeLowerColumn extends AttributeColumn implements Xmlable{
    private static final long serialVersionUID = 1L;
    
    @Override
    public String getXmlTag() {
        return "StockRangeLowerColumn";
    }

    public StockRangeLowerColumn() {
        super(StockRangeLower.ATTRIBUTE, new ControlFlags(ColumnDefaults.DEFAULT_MODEL, ColumnDefaults.ALT_MODEL));
        headerName = Language.getString("Undrl_Range_Lower");
        m_alignment = JLabel.RIGHT;
        toolTip = Language.getString("Column_Tip_53");
        cellEditor = MiscCellEditor.RANGE;
    }

    /**
     * The base renderer setup is not called here, so the range check in refreshRange is the only
     * work done on the renderer.
     */
    @Override
    public void prepareRenderer(Position position, boolean selected, Component renderer) {
        refreshRange(renderer, position.getOrder());
    }

    public void refreshRange(Component renderer, Order order) {
        boolean disable = StockRefPriceColumn.isLegPriceDisabled();
        Order order2 = order;
        // A null order returns early when leg pricing is off. When it is on, the null check below
        // skips the clear instead, so both flag states leave the renderer untouched.
        if (disable && order2 == null) {
            return;
        }
        if (order2 != null && order2.hasRange())
            clearComponent(renderer);
    }
}
