package scanner.sidecar;

import java.util.function.Predicate;

import scanner.ScanParameterResponse;
import scanner.permission.PermissionSet;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * Grants the permissions of the filters that a template's scans may use, while the template's
 * scan parameters are known: restricted ones only to a user with full scanner access.
 */
class PermissionCallback implements Predicate<PermissionSet> {
	final SidecarScannerRegistry registry;
	final ScanParameterResponse response;
	final SidecarScannerTemplate template;

	PermissionCallback(SidecarScannerRegistry registry, ScanParameterResponse response, SidecarScannerTemplate template) {
		this.registry = registry;
		this.response = response;
		this.template = template;
	}

	@Override
	public boolean test(PermissionSet set) {
		if (ScanParameterResponse.isNullOrEmpty(response) || template == null) {
			return false;
		}
		// a restricted filter needs the user's full scanner access
		return !set.isRestricted() || jclient.ClientApp.getInstance().getFeatures().isFullAccess();
	}
}
