/*
 * Shared base for dividend table columns that hold a date. Subclasses choose which Dividend date
 * through getExpiry and setExpiry and put their edit rules in applyExpiry. Display text, sorting
 * and editing all read through getExpiry. setValueAt parses the edited text, validates it with
 * applyExpiry and stores it with setExpiry only when no TraderException was thrown.
 */
package feature.dividends.column;

import feature.dividends.Dividend;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import jcolumn.sort.SortSpec;

import jtable.basic.BranchFlags;
import jtable.basic.MiscCellEditor;

import veldaren.JTSDateCellEditor;

import jutils.CalendarWrapper;
import jutils.Log;

import optionmodel.Expiry;

import trader.common.TraderException;

public abstract class DividendsBaseDateColumn extends AbstractDividendsColumn {
    /**
     * Built with this column so the comparator calls back into the subclass's getExpiry; the same
     * instance is returned for every SortSpec.
     */
    private final Comparator m_comparator = new DividendDateComparator( this );
    private static final int DEFAULT_WIDTH = 90;
    
    @Override
    public int getWidth() {
        return DEFAULT_WIDTH;
    }
    
    @Override
    public TableCellEditor getCellEditor( BranchFlags branch, Object rowObject ) {
        // Each call builds a new date editor. Its default date is the dividend's ex-date whatever
        // date this column edits, and defaultDate is not called at all when the row has no
        // dividend.
        final JTSDateCellEditor editor = JTSDateCellEditor.createDateEditorInstance( false, CalendarWrapper.DATE_FORMAT);
        
        Dividend dividend = getDividend( rowObject);
        if (dividend != null) {
        	Expiry exp = dividend.getExDate();
            editor.defaultDate( exp != null
            		? exp.getCalendar().getTime()
                    : null);
        }
        return editor;
    }

    @Override
    public final void setupEditorComponent( BranchFlags flags, Object object, Component component, boolean isSelected) {
        Dividend dividend = getDividend( object);
        
        // The component is cast to a JTextField whose parent is a JComponent. Editing starts from
        // the displayed text, and the border moves from the field to the parent.
        JTextField fld = (JTextField)component;
        JComponent parent = (JComponent)fld.getParent();
        fld.setText( getDisplayValue( dividend));
        fld.setBorder( null);
        parent.setBorder( MiscCellEditor.EDITOR_BORDER );
    }
    


    /** Sets the cell editor text into the record. */
    @Override
    public void setValueAt( final BranchFlags flags, Object row, Object inputText) {
	    Dividend dividend = getDividend( row);
	    String text      = (String)inputText;

        // When the validator is inactive the approval step is skipped; newTextCorrect is not read
        // again after this block.
        boolean newTextCorrect = m_validator.isActive();
        if (newTextCorrect) {
            // only a changed text has to be approved by the validator
            newTextCorrect = Log.sameText( getDisplayValue(dividend), text);
            if (!newTextCorrect) {
                // A refused approval returns before parsing, so the record is untouched and no row
                // update is fired.
                newTextCorrect = m_validator.approveChange();
                if (!newTextCorrect) {
                    return;
                }
            }
        }
        // Text that passes Log.isNotEmpty is parsed as a date; otherwise the date is cleared.
        if (Log.isNotEmpty( text)) {
            try {
		        // CalendarWrapper.parse takes an array of accepted input formats, and only
		        // CalendarWrapper.DATE_FORMAT is offered here.
		        final SimpleDateFormat[] inputDateFmts = new SimpleDateFormat[] { new SimpleDateFormat( CalendarWrapper.DATE_FORMAT) };
		        CalendarWrapper c = CalendarWrapper.parse( text, inputDateFmts );
		        Expiry expiry = new Expiry( c );
		        // applyExpiry runs before setExpiry, so a date that fails validation is never
		        // stored. setExpiry fetches the dividend again with getDividend(row).
		        applyExpiry( dividend, expiry);
                setExpiry( getDividend(row), expiry);
            }
            catch (TraderException e) {
                getModel( flags).fireModelChanged();  // fire model event because the data was reject for some reason
                e.showError();
                return;
            }
            catch (Exception e1) {
                // a text that can't be parsed leaves the record unchanged
            }
        }
        else {
            // Clearing goes through the same validation, so a column whose applyExpiry rejects
            // null keeps its old date.
            try {
                applyExpiry( dividend, null);
                setExpiry( getDividend(row), null);
            }
            catch (TraderException e) {
                getModel( flags).fireModelChanged();  // fire model event because the data was reject for some reason
                e.showError();
                return;
            }
        }
        // Reached both after a stored value and after a parse failure caught by the generic catch.
        fireRowUpdated( flags, row);
    }

    /**
     * setExpiry stores without checks, applyExpiry only validates and may throw, and getExpiry
     * reads the date that display and sorting use.
     */
    protected abstract void setExpiry(Dividend dividend, Expiry expiry);
    protected abstract void applyExpiry(Dividend dividend, Expiry expiry) throws TraderException;
    protected abstract Expiry getExpiry( Dividend dividend);

    @Override
    protected String getDisplayValue( Dividend dividend) {
        Expiry expiry = getExpiry( dividend);
        // A missing date shows as empty text, which setValueAt treats as a request to clear the
        // date.
        return expiry == null ? "" : CalendarWrapper.formatDate( expiry.getCalendar().getTimeInMillis());
    }

    @Override
    public Comparator getComparator( SortSpec sortSpec) {
        return m_comparator;
    }
}
