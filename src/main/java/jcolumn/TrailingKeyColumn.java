/*
 * Table column that shows the trailing key of each position's order on the key's own colour and,
 * through the shared KeyPairPanel, the parent order's key beside it when that key differs.
 * findTrailingKey chooses the order's own key or a bracket key, and resolveKey chooses the
 * parent's key. renderValue uses both to colour the two halves of the pair renderer. handleClick
 * uses the click's x position to open one of the two keys in a key blotter. Many methods branch on
 * whether Column.guardFlags() returns null.
 */
package jcolumn;

import feature.blotter.KeyBlotter;
import feature.blotter.KeyPairBlotter;

import norrivio.attribs.TrailingKeyAttrib;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionModel;

import jfix.TrailingKey;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.TextRenderer;
import jtable.rowitem.RowItem;

import qmor.ap.AdditionalParameterType;

public class TrailingKeyColumn extends AttributeColumn
{
    /**
     * One renderer shared by every instance; renderValue compares the passed renderer by reference
     * with its two text parts to tell which half is being painted.
     */
    private static final KeyPairPanel pairRenderer = new KeyPairPanel();

    /** Brighten all cells */
    private boolean stdBrightening = false;
    
    /** Set brightening of all cells */
    public void setStdBrightening(boolean val)
    {
        stdBrightening = val;
    }

    TrailingKeyColumn()
    {
        super( TrailingKeyAttrib.INSTANCE, new ControlFlags( ColumnDefaults.TRAILING_KEY, ColumnDefaults.TRAILING_KEY_EXTRA));
        setColumnWidth(40);
        setToolTip(Language.get("Column_Tip_41"));
    }
    
    /**
     * @see jcolumn.Column#configure(jclient.ClientApp, jcolumn.Layout, int)
     */
    @Override
    public void configure( ClientApp app, Layout layout, int position)
    {
        super.configure( app, layout, position);
        // Each configure call installs a new editor bound to this column, after the inherited
        // configuration has run.
        setEditor
        (
            new TrailingKeyEditor( this)
        );
    }

    @Override
    public boolean isBrightened( RowItem item)
    {
        // Brightened when stdBrightening is set, and with null guard flags also when no key is
        // found, for example an order with no own key and no usable bracket key.
        boolean noLimKey = stdBrightening;
        if (Column.guardFlags() == null )
            noLimKey = stdBrightening || ( findTrailingKey( (Position)item) == null);
        return noLimKey;
    }
    
    @Override
    public Object getValue( Position position)
    {
        final String[] flags = Column.guardFlags();
        TrailingKey k = findTrailingKey( position);
        // Null, shown as an empty cell, is returned only when guard flags are null and no key is
        // found; otherwise the key's name is returned.
        if (flags == null && k == null)
            return null;
        return k.getName();
    }


    /**
     *  Locate Trailing Key record for this position.
     *  1. Order trailing key
     *  2. otherwise the bracket key of the order.
     */
    public static TrailingKey findTrailingKey( Position position)
    {
        final String[] flags = Column.guardFlags();
        // With null guard flags, a null position or a position without an order yields null.
        if (flags == null && position == null) return null;
        final OpenOrder order = position.getOrder();
        TrailingKey lim = null;
        if (flags == null && order == null) return null;

        lim = order.getTrailingKey();
        // With guard flags set, the order's own key is returned as it is, without any bracket
        // fallback.
        if (flags != null) return lim;
        if (lim == null)
        {
            TrailingKey bracketKey = order.getBracketKey();
            // An order that uses its bracket key gets that key back even when it is null or not
            // active.
            if (order.usesBracketKey())
                return bracketKey;
            // Otherwise the bracket key is taken only if the key manager lists its id among the
            // active keys, so a bracket key whose id is no longer active leaves the result null.
            if (bracketKey != null && app().getKeyManager().getActiveKeys().contains(bracketKey.getId()))
                lim = bracketKey;
        }
        return lim;
    }


    @Override
    public TableCellRenderer getRenderer( BranchFlags table)
    {
        // The same shared panel is returned for every table, whatever branch is passed.
        return pairRenderer;
    }

    @Override
    public boolean isFilterable()
    {
        return false;
    }

    @Override
    public void renderValue( Position position, boolean columnHasExpandedSize,
                                Component valueRenderer)
    {
        final String[] flags = Column.guardFlags();
        final OpenOrder order = orderOf( position);
        // Rows without an order keep whatever styling the renderer already has.
        if (order == null) return;
            
        // Update the cell renderer
        TextRenderer cellRenderer = (TextRenderer) valueRenderer;
        final TrailingKey checkedKey = findTrailingKey( position);
        TrailingKey displayKey = checkedKey;
        if (flags == null)
        {
            if (checkedKey != null)
            {
                // Only the right half, the self text, gets the found key's colour as background;
                // the left half is coloured below from the parent key.
                if (cellRenderer == pairRenderer.selfText())
                {
                    cellRenderer.setForeground( Color.black);
                    cellRenderer.setBackground( checkedKey.getColor());
                }
            }
            // With null guard flags, the colour used next switches to the parent's key, which is
            // null when there is no parent or the parent has the same key id.
            displayKey = resolveKey( order);
        }
            
        if (displayKey != null)
        {
            // With null guard flags only the left half takes the parent key's colour, so returning
            // leaves the self half with the own-key colour set above.
            if (flags == null)
            {
                // Does the parent cell exist in the panel
                if( cellRenderer != pairRenderer.parentText())
                    return;
                cellRenderer.setForeground( Color.black);
            }
            // With guard flags set, the found own key colours whichever renderer was passed.
            cellRenderer.setBackground( displayKey.getColor());
        }
    }

    @Override
    public void handleClick
    (     
        BranchFlags        branch, 
        Object             row, 
        MouseEvent         event
    )
    {
        final Position position = (Position) row;
        final String[] flags = Column.guardFlags();
        final OpenOrder order = orderOf( position);
        if( order == null) return;
        boolean isBlotter = branch instanceof KeyBlotter;
        // With null guard flags a KeyBlotter shows the order's own key and stops; only a
        // KeyPairBlotter goes on to the split-cell handling.
        if (flags == null)
        {
            if( isBlotter)
            {
                ((KeyBlotter) branch).showKey( order.getTrailingKey());
                return;
            }
            isBlotter = branch instanceof KeyPairBlotter;
        }
        if( isBlotter)
        {
            TrailingKey displayKey = resolveKey( order);
            if( displayKey != null)
            {
                Point point = event.getPoint();
                CustomTable table = ((PositionModel) branch).getTable();
                int column = table.columnAtPoint(point);
                Rectangle cellRect = table.getCellRect(table.rowAtPoint(point), column, false);
                // The left half of the cell opens the parent key and the right half the order's
                // own key; for example, a cell at x 100 with width 40 sends clicks with x below
                // 120 to the parent key.
                if (flags == null && point.getX() < cellRect.x + cellRect.width/2)
                    ((KeyPairBlotter) branch).showKey( displayKey);
                else
                    ((KeyPairBlotter) branch).showKey( order.getTrailingKey());
                // With null guard flags each click shows one key; the own-key call below is then
                // reached only when resolveKey found no differing parent key.
                if (flags == null)
                    return;
            }
            ((KeyPairBlotter) branch).showKey( order.getTrailingKey());
        }
    }

    /** Returns the parent order's trailing key when it differs from the order's own key. */
    public static TrailingKey resolveKey( OpenOrder order)
    {
        final String[] flags = Column.guardFlags();
        TrailingKey displayKey = null;
        TrailingKey limKey = order.getTrailingKey();
        OpenOrder parent = order;
        if (flags == null)
        {
            // With null guard flags, an order without a parent, or whose parent lookup returns
            // null, has no parent key to show.
            if( !order.hasParentOrder()) return displayKey;
            parent = order.getParentOrder();
            if( parent == null) return displayKey;
            parent = order.getParentOrder();
        }
        // With guard flags set, parent is still the order itself, so the order's own key is the
        // result.
        TrailingKey triggerKey = parent.getTrailingKey();
        if (flags == null)
        {
            if (triggerKey == null ) return displayKey;
            // Keys are compared by id: own id 7 with parent id 7 gives null because the pair would
            // repeat, while parent id 9 gives the parent key.
            if( limKey != null && limKey.getId() == triggerKey.getId()) return displayKey;
        }
        displayKey = triggerKey;
        return displayKey;
    }

    /**
     * @see jcolumn.Column#isCellEditable(jtable.basic.BranchFlags, jclient.Position)
     */
    @Override
    public boolean isCellEditable( BranchFlags model, Position position)
    {
        // With null guard flags the inherited editability check must pass first; in every case a
        // cell is editable only if an editor exists for the row.
        if (Column.guardFlags() == null && !super.isCellEditable( model, position))
            return false;
        return editorFor( model, position) != null;
    }
    
    @Override
    public AdditionalParameterType additionalParameterType( Position position)
    {
        return AdditionalParameterType.INCLUDE_IF_NOT_NULL;
    }
}
