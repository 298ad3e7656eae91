/*
 * Fixed-width, immovable, required column with a blank header that holds no value and sorts every
 * row as 0, serving as a clickable icon cell. Rows that implement TriggerListener, and with null
 * guard flags also accept this column through canTrigger, show the listener's icon and receive
 * trigger calls on click. renderRow and renderEntry both route into the same renderCell.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.PositionEntry;
import jclient.Position;
import jclient.Row;
import jclient.ValueSupplier;

import jtable.basic.BranchFlags;
import jtable.basic.ClickableCells;
import jtable.basic.EditableCells;
import jtable.basic.RowCollection;
import jtable.basic.TextRenderer;

import jutils.ColorPalette;

public class TriggerableColumn extends TickerColumn
    implements ValueSupplier, EditableCells, ClickableCells
{    
    /**
     * No cell accepts a value, writes are ignored, the value is always null and every row sorts
     * equally at 0.
     */
    @Override public boolean isApplicable( BranchFlags branch, Object data) { return false;}
    @Override public void setValue( BranchFlags branch, Object data, Object value) {}
    @Override public Object getValue( Position position) { return null; }
    @Override public double rowSortValue( Row row, RowCollection aRow, boolean asc) { return 0d;}
    @Override public double positionSortValue( Position position, boolean isCtd) { return 0d;}
    @Override public boolean getAttribute() { return false;}
    @Override public boolean isMovable() { return false;}
    @Override public boolean isFixedWidth() { return true;}
    @Override public boolean isRequired() { return true;}
    /**
     * Minimum, maximum and preferred widths all equal fixedHeight, 18, which together with
     * isFixedWidth keeps the column 18 pixels wide.
     */
    @Override public int getMinimumWidth() { return fixedHeight;}
    @Override public int getMaximumWidth() { return fixedHeight;}
    @Override public int getPreferredWidth() { return fixedHeight;}

    private static final int fixedHeight = 18;

    @Override
    public String getHeaderText()
    {
        return " ";
    }

    @Override
    public TableCellRenderer getRenderer( BranchFlags branch)
    {
        return TextRenderer.SHARED;
    }
    
    private boolean isTriggerable( Object row)
    {
        final String[] flags = Column.guardFlags();
        // With null guard flags the row must be a TriggerListener that accepts this column;
        // otherwise being a TriggerListener is enough.
        boolean triggerable = row instanceof TriggerListener;        
        if (flags == null)
        {
            if( !triggerable) return false;
            triggerable = ((TriggerListener) row).canTrigger( this);
        } 
        return triggerable;
    }

    public TriggerableColumn()
    {
        super( 955, 1005, ColumnDefaults.TRIGGERABLE);
        setForegroundColor( Color.black);
        setBackgroundColor( ColorPalette.LIGHT_BACKGROUND);
    }
    
    /** Handle mouse clicks */
    @Override
    public void handleClick
    (        
        BranchFlags branch, 
        Object      row, 
        MouseEvent  event
    )
    {        
        // With null guard flags a non-triggerable row ignores the click and the row becomes the
        // listener; otherwise trigger is called on this column cast to TriggerListener.
        Object target = this;
        if (Column.guardFlags() == null)
        {
            if( !isTriggerable( row))
                return;
            target = row;
        }
        ((TriggerListener) target).trigger( this);
    }

    @Override
    public void renderRow( Row row, boolean table, Component renderer)
    {
        // Table rows are rendered through renderCell with their own model as the branch and both
        // flags false.
        renderCell( (BranchFlags) row.getModel(), row, renderer, false, false);
    }
    
    /** Handle display */
    @Override
    public void renderCell( BranchFlags branch, Object row,
                            Component renderer, boolean transmit, boolean wholeColumnValue)
    {
        super.renderCell(branch, row, renderer, transmit, wholeColumnValue);
        // The inherited rendering runs first, so the icon is added on top of the text and colours
        // it has already set.
        if( isTriggerable( row))
        {
            final JLabel label = (JLabel) renderer;
            label.setIcon( ((TriggerListener) row).getIcon( this));
        }
    }

    @Override
    public void renderEntry( PositionEntry p, Component c)
    {
        renderCell( p.getEntryModel(), p, c, false, false);
    }
}
