/*
 * Renders dividend cells as text and colours unselected cells from the current look-and-feel:
 * editable cells get the editable colours, all others the default ones.
 */
package feature.dividends.column;

import java.awt.Component;

import javax.swing.JTable;

import jtable.basic.TextRenderer;

import veldaren.plaf.LookAndFeelSettings;

public class DividendsRenderer extends TextRenderer {
    /**
     * One shared instance; every call reconfigures and returns this same component.
     */
    public final static DividendsRenderer INSTANCE = new DividendsRenderer();

    @Override
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
        // Selected cells keep the colours set by the superclass call, so the selection highlight
        // is not overwritten.
        if (!isSelected) {
            if ( table.isCellEditable( row, column) ) {
                this.setForeground( LookAndFeelSettings.current().getEditableForeground() );
                this.setBackground( LookAndFeelSettings.current().getEditableBackground() );
            }
            else {
                this.setForeground( LookAndFeelSettings.current().getDefaultForeground() );
                this.setBackground( LookAndFeelSettings.current().getDefaultBackground() );
            }
        }
        return this;
    }
}
