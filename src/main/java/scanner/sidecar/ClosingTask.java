package scanner.sidecar;

/**
 * Runs after a window event of the page: the page's sidecar content keeps the divider locations
 * of the window's pages, so that they are saved with it.
 */
class ClosingTask implements Runnable {
	final MosaicScannerPage page;

	ClosingTask(MosaicScannerPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		SidecarScannerWintab view = page.getSidecarView();
		if (view != null && view.getContent() != null && !view.isDestroyed()) {
			view.getContent().updateDividerLocations(view.getWindow());
		}
	}
}
