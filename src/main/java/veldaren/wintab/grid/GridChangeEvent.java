package veldaren.wintab.grid;

import veldaren.wintab.ModelEvent;

/**
 * A change of a grid model, of one kind.
 */
public class GridChangeEvent extends ModelEvent {

	private static final long serialVersionUID = 1L;

	private final WintabGridModelEvent.Type type;

	public GridChangeEvent(WintabGridModel model, WintabGridModelEvent.Type type) {
		super(model);
		this.type = type;
	}

	public WintabGridModelEvent.Type getType() {
		return type;
	}

	@Override
	public boolean isObservingStatusEvent() {
		return type == WintabGridModelEvent.Type.OBSERVING_STATUS;
	}
}
