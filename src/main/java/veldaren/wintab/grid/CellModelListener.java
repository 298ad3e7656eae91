package veldaren.wintab.grid;

import veldaren.wintab.ModelEvent;
import veldaren.wintab.ModelListener;

/**
 * Listens to the models of a grid's cells: a change in a cell, other than of its observing
 * status (which the grid itself hands down), is a change of the grid.
 */
class CellModelListener implements ModelListener {

	final WintabGridModel model;

	CellModelListener(WintabGridModel model) {
		this.model = model;
	}

	@Override
	public void onModelChanged(ModelEvent event) {
		if (!event.isObservingStatusEvent()) {
			model.fireEvent(WintabGridModelEvent.Type.GRID_CONFIGURATION);
		}
	}
}
