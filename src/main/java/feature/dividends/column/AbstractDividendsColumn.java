package feature.dividends.column;

import feature.dividends.Dividend;

import java.awt.Component;
import java.text.ParseException;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;

import jcolumn.sort.OrderCommand;
import jcolumn.sort.SortSpec;

import jtable.basic.BranchFlags;
import jtable.basic.EditableColumn;
import jtable.basic.MiscCellEditor;

import jutils.Log;

/**
 * Base for the editable columns of a dividend table: each row is a {@link Dividend}, shown as the
 * text of {@link #getDisplayValue(Dividend)} and edited through the column's own editor.
 */
public abstract class AbstractDividendsColumn extends EditableColumn<Object, BranchFlags<Object>> implements OrderCommand {
    /** Asks the user to approve a changed value while a question is set; inactive otherwise. */
    protected final ChangeValidator m_validator = new ChangeValidator();

    protected abstract String getDisplayValue( Dividend dividend);

    /** Sets the value that the text stands for into the dividend. */
    public abstract void setValueFromText( Dividend dividend, String text) throws ParseException;

    /** Stores the editor's value into the row and tells the table. */
    public abstract void setValueAt( BranchFlags flags, Object row, Object value);

    /** The row's dividend, or null when the row is not a Dividend. */
    protected Dividend getDividend( Object row) {
        return row instanceof Dividend ? (Dividend)row : null;
    }

    /** The table model that holds the rows: the branch itself. */
    protected BranchFlags getModel( BranchFlags flags) {
        return flags;
    }

    /** Has the table redraw the row. */
    @SuppressWarnings("unchecked")
    protected void fireRowUpdated( BranchFlags flags, Object row) {
        flags.enqueueRowUpdate( row);
    }

    public TableCellEditor getCellEditor( BranchFlags branch, Object rowObject) {
        return MiscCellEditor.DEFAULT;
    }

    /** Fills the editor with the row's value; the default editor keeps what the table put in. */
    public void setupEditorComponent( BranchFlags branch, Object rowObject, Component component, boolean isSelected) {
    }

    @Override
    public TableCellEditor getEditor( BranchFlags<Object> table, Object row) {
        return getCellEditor( table, row);
    }

    @Override
    public void prepareEditor( BranchFlags<Object> table, Object row, Component c, boolean isSelected) {
        setupEditorComponent( table, row, c, isSelected);
    }

    @Override
    public void setValue( BranchFlags<Object> table, Object row, Object value) {
        setValueAt( table, row, value);
    }

    @Override
    public TableCellRenderer renderer( BranchFlags<Object> model) {
        return DividendsRenderer.INSTANCE;
    }

    @Override
    public void decorate( BranchFlags<Object> model, Object row, Component c, boolean isSelected, boolean hasFocus) {
        Dividend dividend = getDividend( row);
        if (c instanceof JLabel) {
            ((JLabel)c).setText( dividend == null ? "" : getDisplayValue( dividend));
        }
    }

    /** Sorts the rows by the text this column shows. */
    @Override
    public Comparator getComparator( SortSpec sortSpec) {
        return Comparator.comparing( (Object row) -> {
            Dividend dividend = getDividend( row);
            return dividend == null ? "" : getDisplayValue( dividend);
        });
    }

    /** Confirms a changed value with the user while a question is set. */
    protected static class ChangeValidator {
        private String m_question;

        public void setQuestion( String question) {
            m_question = question;
        }

        public boolean isActive() {
            return m_question != null;
        }

        public boolean approveChange() {
            return Log.confirm( ClientApp.getMainFrame(), m_question);
        }
    }
}
