/*
 * Table column for the Delta attribute, right-aligned and edited with the default cell editor.
 * What it shows depends on the static leg-price flag kept by StockRefPriceColumn.
 */
package jcolumn.pegged;

import javax.swing.JLabel;

import norrivio.attribs.Delta;

import jclient.Order;
import jclient.Position;

import jcolumn.AttributeColumn;
import jcolumn.ColumnDefaults;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import mivalia.Xmlable;

public class DeltaColumn extends AttributeColumn implements Xmlable{
    private static final long serialVersionUID = 1L;
    
    
    @Override
    public String getXmlTag() {
        return "DeltaColumn";
    }
    
    
    public DeltaColumn() {
        super(Delta.ATTRIBUTE, ColumnDefaults.DEFAULT_MODEL);
        m_alignment = JLabel.RIGHT;
        toolTip = Language.getString("Column_Tip_52");
        cellEditor = MiscCellEditor.DEFAULT;
    }
    
    /**
     * With the flag on, the row's order object is returned before any other check. With it off,
     * orders with a second leg on an option contract show their position's delta as text, and
     * every other row uses the plain attribute value.
     */
    @Override
    public Object getValue(Position position) {
        boolean isLegPrEnbl = StockRefPriceColumn.isLegPriceEnabled();
        Order order = position.getOrder();
        if(isLegPrEnbl){
            return order;
        }
        if(order != null && order.hasSecondLeg() && order.getContract().getSecurityType().isOption()){
            return String.valueOf(order.getPosition().getDelta());
        }else{
            return super.getValue(position);
        }
    }

}
