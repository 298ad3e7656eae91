/*
 * Order column that shows the percent offset attribute, rendering it only for relative orders that
 * are not relative discretionary. Its colors, alignment, header, tooltip and text editor are fixed
 * in the constructor.
 */
package jcolumn;

import norrivio.attribs.PercentOffset;
import norrivio.attribs.RelativeDiscretionary;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import jclient.OpenOrder;
import jclient.Position;

import ji18n.Language;

import jtable.basic.MiscCellEditor;

import mivalia.Xmlable;

import jibtypes.OrderType;

/** Column that displays the percent offset of relative orders.
 */
class PercentOffsetColumn extends AttributeColumn implements Xmlable {

    private static final long serialVersionUID = 1L;
    
    @Override
    public String xmlName() {
        return "PercentOffsetColumn";
    }
    
    /** Constructor.
     */
    PercentOffsetColumn() {
        super( PercentOffset.ATTRIBUTE, ColumnDefaults.PERCENT_OFFSET_DEFAULTS);
        m_alignment = JLabel.RIGHT;
        setForegroundColor(Color.black);
        setBackgroundColor(Color.white);
        headerText = Language.get( "P.Offset");
        tooltipText = Language.get( "Percent_Offset_Tip");

        cellEditor = MiscCellEditor.INSTANCE;
    }

    /** Renders the value only for relative orders that are not relative discretionary.
     */
    @Override
    public void customizeRenderer(Position row, boolean isSelected, Component renderer) {
        OpenOrder oo = row.getOrder();
        if (oo == null) {
            return;
        }
        // Non-relative orders, and relative orders where relative discretionary applies, return
        // without calling the parent, so only plain relative orders get the attribute rendered.
        boolean value = OrderType.isRelative(oo.getType());
        if (!value) {
            return;
        }
        value = RelativeDiscretionary.appliesTo( oo.getAttributeSet(), oo.getType());
        if (!value) {
            super.customizeRenderer(row, isSelected, renderer);
        }
    }
    
}
