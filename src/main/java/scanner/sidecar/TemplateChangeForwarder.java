package scanner.sidecar;

import feature.common.db.ChangeEvent;
import feature.common.db.DatabaseClient;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * The template database's own client: hands each change on to its target, if it has one.
 */
public class TemplateChangeForwarder implements DatabaseClient<SidecarScannerTemplate> {
	private final DatabaseClient<SidecarScannerTemplate> target;

	public TemplateChangeForwarder(DatabaseClient<SidecarScannerTemplate> target) {
		this.target = target;
	}

	@Override
	public void onChange(ChangeEvent<SidecarScannerTemplate> event) {
		if (target != null) {
			target.onChange(event);
		}
	}
}
