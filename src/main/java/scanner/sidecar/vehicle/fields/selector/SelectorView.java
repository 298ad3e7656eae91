package scanner.sidecar.vehicle.fields.selector;

/**
 * What a selector sidecar shows: the view of a selector's model.
 */
public interface SelectorView {

	SelectorModel getModel();
}
