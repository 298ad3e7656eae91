package scanner.sidecar.vehicle.fields.selector;

import java.util.EventObject;

/**
 * A change of a selector's model: the model is the source; the type tells what changed.
 */
public class ModelChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final Object type;

	public ModelChangeEvent(Object model, Object type) {
		super(model);
		this.type = type;
	}

	public boolean isOfType(Object type) {
		return this.type == type;
	}
}
