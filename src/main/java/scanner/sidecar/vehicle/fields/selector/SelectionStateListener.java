package scanner.sidecar.vehicle.fields.selector;

/** Told of the item that the user picked in a selector. */
public interface SelectionStateListener {

	void stateSelected(SelectionState state);
}
