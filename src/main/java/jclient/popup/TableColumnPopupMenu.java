/*
 * Base column-header popup for a CustomTable that resolves which column a mouse event hit. Both
 * resolvers ask the table for the clicked column and, when that is a ColumnGroup, ask again for
 * the member column at the event point. The constructor registers the table header for component
 * traversal.
 */
package jclient.popup;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.CustomTable;

import jcolumn.Column;

import pelbetec.selection.Context;

import jtable.basic.ColumnGroup;

import trader.action.MenuAction;

import twslaunch.trader.common.traverse.ComponentTraverser;

public class TableColumnPopupMenu extends AbstractTableMenu {

    public TableColumnPopupMenu(CustomTable tableModel, MenuAction menuActionType) {
        // Takes the menu item from the action and the context from the table, then delegates to
        // the three-argument constructor.
        this(tableModel, menuActionType.getMenuItem(), tableModel.getContext());
    }

    public TableColumnPopupMenu(CustomTable tableModel, JMenuItem columnMenuItem, Context context) {
        super(tableModel, columnMenuItem, context);
        // The header is registered only after the superclass constructor has finished.
        this.registerTraverse(tableModel.getTableHeader(), ComponentTraverser.TABLE_HEADER);
    }

    @Override
    protected Column resolveFirstColumn(MouseEvent event) {
        // A ColumnGroup hit is narrowed to the column under the event; any other result, including
        // null, is returned unchanged.
        Column column = ((CustomTable)this.getTableModel()).getClickedTickerColumn(event);
        if (column instanceof ColumnGroup) {
            column = ((CustomTable)this.getTableModel()).getColumn((ColumnGroup)column, event);
        }
        return column;
    }

    @Override
    protected Column resolveSecondColumn(MouseEvent event) {
        // Same group narrowing as resolveFirstColumn, applied to the clicked order column.
        Column column = ((CustomTable)this.getTableModel()).getClickedOrderColumn(event);
        if (column instanceof ColumnGroup) {
            column = ((CustomTable)this.getTableModel()).getColumn((ColumnGroup)column, event);
        }
        return column;
    }
}
