package scanner.sidecar;

/**
 * Shows a content built from a changed template in one window that shows the template.
 */
class AddContentToWindowTask implements Runnable {

	private final TemplateChangeListener listener;
	private final SidecarScannerWindow window;
	private final SidecarScannerContent content;

	AddContentToWindowTask(TemplateChangeListener listener, SidecarScannerWindow window, SidecarScannerContent content) {
		this.listener = listener;
		this.window = window;
		this.content = content;
	}

	TemplateChangeListener getListener() {
		return listener;
	}

	@Override
	public void run() {
		if (!window.getWintab().isDestroyed()) {
			window.getWintab().setContent(content);
		}
	}
}
