/*
 * Renders each cell of a fundamentals table as a text label, aligned according to its column's
 * header cell. Two labels, one left-aligned and one right-aligned, are created once and reused for
 * every cell, so each call only picks one and sets its text; setFont changes both together. The
 * compatibility flag held by HtmlTable decides how a header that is not a FundamentalsHeaderCell
 * is handled.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsCell;
import feature.company.fundamentals.logic.FundamentalsHeaderCell;
import feature.company.fundamentals.logic.FundamentalsTableModel;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class AlignedCellRenderer implements TableCellRenderer {
    private final JLabel leftLabel;
    private final JLabel rightLabel;
    final FundamentalsTablePanel owner;

    AlignedCellRenderer(final FundamentalsTablePanel owner) {
        this.owner = owner;
        this.leftLabel = new JLabel("", SwingConstants.LEFT);
        this.rightLabel = new JLabel("", SwingConstants.RIGHT);
        // Both labels get the same two-pixel side border and client property, so switching between
        // them changes only the alignment; the border keeps text off the cell edges.
        this.leftLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        this.leftLabel.putClientProperty("noDistinctFg", Boolean.TRUE);
        this.rightLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        this.rightLabel.putClientProperty("noDistinctFg", Boolean.TRUE);
    }

    void setFont(final Font font) {
        this.leftLabel.setFont(font);
        this.rightLabel.setFont(font);
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // The value argument is not used: the cell is read from the model directly and must be a
        // FundamentalsCell, or the cast fails.
        final FundamentalsCell cell = (FundamentalsCell) table.getModel().getValueAt(row, column);
        final boolean notCompatMode = HtmlTable.isNotCompatMode();
        // row -1 holds the column header, which carries the alignment
        final FundamentalsCell header = (FundamentalsCell) table.getModel().getValueAt(-1, column);
        JLabel label;
        // In compatibility mode, a header of any other cell type falls back to right alignment;
        // otherwise the header is cast, so outside that mode it must be a FundamentalsHeaderCell.
        if (!notCompatMode && !(header instanceof FundamentalsHeaderCell)) {
            label = this.rightLabel;
        } else if (((FundamentalsHeaderCell) header).getAlignment() == FundamentalsTableModel.Alignement.LEFT) {
            label = this.leftLabel;
        } else {
            label = this.rightLabel;
        }
        // Only the text is set; selection and focus do not change the shared label, so a cell
        // looks the same in every state.
        label.setText(cell.getText());
        return label;
    }
}
