package scanner.sidecar;

import java.util.List;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

import trader.qx.SidecarScannerWindows;

/**
 * A template was deleted: the windows that show it keep their scanners, but their content no
 * longer names the template, so it is not looked up again.
 */
class UpdateTemplateTask implements Runnable {

	private final TemplateChangeListener listener;
	private final SidecarScannerTemplate template;

	UpdateTemplateTask(TemplateChangeListener listener, SidecarScannerTemplate template) {
		this.listener = listener;
		this.template = template;
	}

	TemplateChangeListener getListener() {
		return listener;
	}

	@Override
	public void run() {
		List<SidecarScannerWindow> windows = SidecarScannerWindows.findWindows(template);
		for (SidecarScannerWindow window : windows) {
			SidecarScannerContent content = window.getWintab().getContent();
			if (content != null && content != SidecarScannerContent.EMPTY) {
				content.setTemplateId(-1);
			}
		}
	}
}
