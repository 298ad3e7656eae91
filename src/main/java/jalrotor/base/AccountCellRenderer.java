/*
 * Draws each cell of the account summary table as a label. Header columns show only a centered
 * icon taken from the cell value. The other columns show text, which is bold and left-aligned in
 * one column and right-aligned elsewhere. Every cell's background is shaded by its row level
 * through the summary model, and the foreground follows the theme.
 */
package jalrotor.base;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import veldaren.plaf.LookAndFeelSettings;

import jutils.Log;

import trader.common.IconSource;

/**
 * Renders a cell of Summary Table
 */
public class AccountCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, 
                                                   Object value, 
                                                   boolean isSelected, 
                                                   boolean hasFocus, 
                                                   int row, 
                                                   int column) {
        AccountModel myTable = (AccountModel)table;
        // Focus is drawn only in header columns. Selection is passed on as false, so the
        // superclass never applies selection colors and the background set below always wins.
        hasFocus = hasFocus && myTable.getTableModel().isHeaderColumn(column);
        super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);
        boolean isHeader = myTable.getTableModel().isHeaderColumn(column);
        if (isHeader) { 
            setText("");
            // Header cell values are cast to IconSource. A null value leaves whatever icon the
            // reused label last had.
            if (value != null) {
                setIcon(((IconSource)value).getIcon());
            }
            setHorizontalAlignment(JLabel.CENTER);
        } else {
            setIcon(null);
            // The column whose index equals getHeaderColumnIndex(0) is the one drawn bold and
            // left-aligned.
            int columnCount = myTable.getTableModel().getHeaderColumnIndex(0);
            if (column == columnCount) {
                setFont(FontColors.boldFont(table.getFont()));
            } else {
                setFont(table.getFont());
            }
            setHorizontalAlignment((column == columnCount) ? JLabel.LEFT : JLabel.RIGHT);
        }        
        int level = myTable.getTableModel().getClient().getRowLevel(row);
        Color color = FontColors.getBackground();
        Color background = myTable.getSummaryModel()
                                  .shadeColor(color, level);
        setBackground(background);
        // In the dark theme, a shaded row uses the base background color as its text color. A row
        // counts as shaded when shading returns a different Color object from the base background.
        if ("dark".equals(LookAndFeelSettings.getThemeName()) 
                && background != color) {
            setForeground(color);
        } else {
            setForeground(FontColors.getForeground());
        }
        if (Log.current() != null) {
            ChangeParameters.reset(new Log[4]);
        }
        return this;
    }
}
