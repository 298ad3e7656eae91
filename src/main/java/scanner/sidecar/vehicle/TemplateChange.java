package scanner.sidecar.vehicle;

/**
 * What changed in a template (a TemplateChangeEvent).
 */
public interface TemplateChange {

	/** True when the change is of any of the kinds. */
	boolean hasType(TemplateChangeEvent$Type... types);
}
