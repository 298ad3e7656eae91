package scanner.sidecar.vehicle.fields.selector;

/** Told of the changes of a selector's model. */
public interface SelectorListener {
	void modelChanged(ModelChangeEvent event);
}
