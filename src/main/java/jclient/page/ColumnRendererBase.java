/*
 * Row node for a portfolio item shown inside a combo position. It keeps the item and its owning
 * position, and renders each cell in one of two ways: through the inherited renderer, or, for
 * columns a subclass hides, by only decorating the component. Subclasses choose the visible column
 * ids by implementing isVisibleColumn.
 */
package jclient.page;

import java.awt.Component;

import jclient.ComboPosition;
import jclient.Position;
import jclient.PositionModel;
import jclient.PositionRowNode;

import jcolumn.Column;

import jtable.basic.CellRenderer;
import jtable.basic.IColumn;
import jtable.rowitem.RowItemTable;

import portfolio.PortfolioItem;

public abstract class ColumnRendererBase<T extends PortfolioItem> extends PositionRowNode implements ComboPosition<T>{
    public ColumnRendererBase(final PositionModel m,
    							final Position owner,
    							final T sd) {
        super(m);
        this.owner = owner;
        this.sd = sd;
    }

	@Override public boolean isComboComponent() { return true; }

    @Override
    public feature.description.Description getRowDescription() {
        return null;
    }

    @Override public T getItem() { return sd; }
    @Override public Position getOwner() { return owner; }
    
    @Override
    public void renderCell(final RowItemTable rt, 
    				final IColumn c, 
    				final Component comp, 
    				final boolean isSelected, 
    				final boolean hasFocus, 
    				final CellRenderer renderer) {
    	// Cells whose column is not a Column carry no column id, so they always go to the
    	// inherited renderer.
    	final Column column;
    	if (!(c instanceof Column)) {
    		super.renderCell(rt, c, comp, isSelected, hasFocus, renderer);
    		return;
    	}
    	column = (Column) c;
    	
    	final int colNum = column.getColumnId();
    	// A column id the subclass rejects is not filled with row data; the component only gets
    	// that column's decoration.
    	if (!isVisibleColumn(colNum)) {
    		column.decorate(comp);
    	} else {
    		super.renderCell(rt, c, comp, isSelected, hasFocus, renderer);
    	}
    }

	/**
	 * Called once for each Column cell during rendering; true means the inherited renderer fills
	 * the cell.
	 */
	protected abstract boolean isVisibleColumn(int colNum);
	
    private final T sd;
    private final Position owner;
}
