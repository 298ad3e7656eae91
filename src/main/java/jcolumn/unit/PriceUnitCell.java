/*
 * Swing table cell editor that hands every edit to one PriceUnitEditor and holds three shared
 * instances plus a static unit-enabled switch. When asked for its component, it lets the table
 * model prepare the editor for the row and model column, then copies the table's font onto the
 * editor and returns it. getCellEditorValue reads the value back from that same editor, and
 * package helpers end the edit by firing editing-stopped on the cell.
 */
package jcolumn.unit;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import jcolumn.model.HotListItem;

import jtable.basic.BranchFlags;
import jtable.basic.MiscCellEditor;

import veldaren.JTSCombo;
import veldaren.table.sparse.SparseReport;

import mivalia.ForQA;

import trader.common.document.FilteredDocument;

/**
 * Cell editor wrapping a single PriceUnitEditor editor. The three shared instances differ only in border and
 * export position.
 */
public class PriceUnitCell extends AbstractCellEditor implements TableCellEditor, ForQA {

    public static final PriceUnitCell DEFAULT_EDITOR;
    public static final PriceUnitCell BORDERED_EDITOR;
    public static final PriceUnitCell PLAIN_EDITOR;

    static {
        // Created before setUnitEnabled runs, so the switch is still false while this instance's
        // editor is built.
        DEFAULT_EDITOR = new PriceUnitCell();

        // Switch that enables the unit column.
        setUnitEnabled(true);

        BORDERED_EDITOR = new PriceUnitCell(MiscCellEditor.EDITOR_BORDER, FilteredDocument.create(4, false));
        PLAIN_EDITOR = new PriceUnitCell(MiscCellEditor.EDITOR_BORDER, FilteredDocument.createDefault());
    }

    private final PriceUnitEditor m_editor;

    @Override
    public Component getTableCellEditorComponent(
            final JTable iTable,
            final Object iItem,
            final boolean iIsSelected,
            final int iRow,
            final int iCol) {
        final boolean unitEnabled = isUnitEnabled();

        boolean useModel = iTable.getModel() instanceof BranchFlags;

        TableModel model;

        // When units are enabled, a BranchFlags model prepares the editor and returns at once.
        // Otherwise an SparseReport model is tried.
        if ( unitEnabled ) {
            if ( useModel ) {
                ((BranchFlags)iTable.getModel()).prepareEditor( m_editor, iRow, iTable.convertColumnIndexToModel( iCol), iIsSelected);
                m_editor.setFont( iTable.getFont() );
                return m_editor;
            }
            model = iTable.getModel();
            useModel = model instanceof SparseReport;
        }

        // Example: with units enabled and a SparseReport model that is not BranchFlags, the editor
        // is prepared here; with units disabled, the model must be both BranchFlags and
        // SparseReport, otherwise the editor is returned unprepared.
        if ( useModel && iTable.getModel() instanceof SparseReport ) {
            model = iTable.getModel();
            final SparseReport sparseModel = (SparseReport)model;
            sparseModel.prepareEditor( m_editor,  iRow, iTable.convertColumnIndexToModel( iCol), iIsSelected);
        }

        m_editor.setFont( iTable.getFont() );
        return m_editor;
    }

    @Override
    public final Object getCellEditorValue() { return m_editor.getValue(); }

    public JTSCombo<HotListItem> combo() { return PriceUnitEditor.comboOf(m_editor); }

    public PriceUnitEditor priceEditor() { return m_editor; }

    /**
     * The no-border instance uses a FilteredDocument built with 4 and false, the same as
     * BORDERED_EDITOR.
     */
    private PriceUnitCell() { this( null, FilteredDocument.create( 4, false)); }

    private PriceUnitCell(final Border border, final FilteredDocument xpos) {
        // Passes itself so the editor and its helpers can reach this cell to stop editing.
        m_editor = new PriceUnitEditor(this, border, xpos);
    }

    // Let the editor's helper classes in this package fire editing-stopped.
    static void fireStopped(final PriceUnitCell cell) {
        cell.fireEditingStopped();
    }

    static void fireStoppedOnClick(final PriceUnitCell cell) {
        cell.fireEditingStopped();
    }

    private static boolean unitEnabled;

    public static void setUnitEnabled(final boolean b) {
        unitEnabled = b;
    }

    public static boolean isUnitEnabled() { return unitEnabled; }

    public static boolean isUnitDisabled() { return !isUnitEnabled(); }
}
