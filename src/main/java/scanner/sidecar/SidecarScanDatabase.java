package scanner.sidecar;

import scanner.Columns;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * The scan parameters that the sidecar scanner's registry holds, as the template store reads them.
 */
class SidecarScanDatabase {
	private final SidecarScannerRegistry registry;

	SidecarScanDatabase(SidecarScannerRegistry registry) {
		this.registry = registry;
	}

	/** True while the Mosaic scanner parameters have not arrived. */
	boolean isUnavailable() {
		return registry.isNotReady();
	}

	ResponseHolder getParameterRequest() {
		return registry.getResponseCache();
	}

	/** The template's columns with the sorts that its scan types give them. */
	Columns resolveContents(SidecarScannerTemplate template) {
		return registry.getColumns(template);
	}
}
