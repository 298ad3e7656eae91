package trader.qx;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import scanner.sidecar.SidecarScannerContent;
import scanner.sidecar.SidecarScannerWindow;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

/**
 * The open sidecar scanner windows: a window is added when it is made and removed when it is
 * destroyed, so template changes and gradient settings reach every window that shows them.
 */
public final class SidecarScannerWindows {

	private static final List<SidecarScannerWindow> WINDOWS = new CopyOnWriteArrayList<>();

	private SidecarScannerWindows() {
	}

	public static void add(SidecarScannerWindow window) {
		if (!WINDOWS.contains(window)) {
			WINDOWS.add(window);
		}
	}

	public static void remove(SidecarScannerWindow window) {
		WINDOWS.remove(window);
	}

	/** Every open window, in the order they were made. */
	public static List<SidecarScannerWindow> all() {
		return new ArrayList<>(WINDOWS);
	}

	/** The open windows whose content was made from the template (same id, same kind). */
	public static List<SidecarScannerWindow> findWindows(SidecarScannerTemplate template) {
		List<SidecarScannerWindow> found = new ArrayList<>();
		if (template == null || template.getTemplateId() == null) {
			return found;
		}
		for (SidecarScannerWindow window : WINDOWS) {
			SidecarScannerContent content = window.getWintab().getContent();
			if (content != null && content.getTemplateId() == template.getTemplateId().intValue()
					&& content.isPredefined() == template.isPredefined()) {
				found.add(window);
			}
		}
		return found;
	}
}
