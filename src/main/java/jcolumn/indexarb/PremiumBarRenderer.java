/*
 * Cell renderer that paints every premium cell with one shared JProgressBar. For each cell it
 * fetches the row object from the RowTableModel and hands it to the owning column's
 * updateComponent, which calls setBarValue back on this renderer before the bar is returned. It
 * also ties the static Log markers to the column's static sizes: a null sizes at construction sets
 * the markers, and setBarValue replaces sizes with a fresh array while markers are set.
 */
package jcolumn.indexarb;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.row.RowTableModel;

import jutils.Log;
import jutils.ThemeColors;

class PremiumBarRenderer extends DefaultTableCellRenderer {

    private transient javax.swing.JProgressBar progressBar = new JProgressBar();

    final IndexArbitragePremiumColumn column;

    public PremiumBarRenderer(IndexArbitragePremiumColumn l_column) {

        // MUST store away the invoking column ref
        //
        super();

        column=l_column;

        final int[] l_sizes = IndexArbitragePremiumColumn.getSizes();

        progressBar.setMaximum( 100 );
        progressBar.setMinimum( 0 );
        progressBar.setBackground( ThemeColors.BACKGROUND );
        progressBar.setBorderPainted(false);

        if(l_sizes == null) {
            Log.setMarkers(new Log[1]);
        }

    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {

        final RowTableModel l_model = (RowTableModel)table.getModel();
        final Object l_row = l_model.getRow(row);

        column.updateComponent(l_model, l_row, progressBar, isSelected, hasFocus);

        return progressBar;
    }

    public void setBarValue(int barValue) {

        // Zero counts as negative: only values above 0 get the positive colour.
        final Color fgColor = barValue > 0 ? ThemeColors.POSITIVE : ThemeColors.NEGATIVE;

        progressBar.setForeground( fgColor );

        // the bar shows the magnitude, the colour shows the sign
        //
        final int absBarValue = Math.abs(barValue);

        // make sure maximum covers the bar value in addition to the actual max premium value
        //
        progressBar.setMaximum( Math.max(absBarValue, 100) );

        progressBar.setValue( absBarValue );

        if( Log.getMarkers() != null) {
            IndexArbitragePremiumColumn.setSizes(new int[4]);
        }

    }

}
