package scanner.sidecar.vehicle;

/**
 * What applying a template to the scanner's sidecar sets up: its fields.
 */
public enum ZippyType {
	FIELDS
}
