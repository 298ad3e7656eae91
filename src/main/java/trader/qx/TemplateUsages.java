package trader.qx;

import java.util.ArrayList;
import java.util.List;

import scanner.sidecar.SidecarScannerContent;
import scanner.sidecar.SidecarScannerWindow;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * Where a sidecar scanner template is in use: the contents of the open windows made from it.
 */
public final class TemplateUsages {

	private TemplateUsages() {
	}

	/** The contents of the open windows that show the template; empty when none does. */
	public static List<SidecarScannerContent> find(SidecarScannerTemplate template) {
		List<SidecarScannerContent> contents = new ArrayList<>();
		for (SidecarScannerWindow window : SidecarScannerWindows.findWindows(template)) {
			contents.add(window.getWintab().getContent());
		}
		return contents;
	}
}
