package scanner.sidecar.vehicle.fields.selector;

/**
 * A change of a list selector's model: the user checked or unchecked items (REBUILD: the
 * selection is built again from the checks), or set a weight.
 */
public class ListSelectorModelChangeEvent extends ModelChangeEvent {
	private static final long serialVersionUID = 1L;

	public enum Type {
		REBUILD,
		WEIGHT
	}

	public ListSelectorModelChangeEvent(Object model, Type type) {
		super(model, type);
	}
}
