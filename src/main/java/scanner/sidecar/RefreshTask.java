package scanner.sidecar;

/**
 * Refreshes the rows of a page whose restored sidecar content has not been refreshed yet.
 */
class RefreshTask implements Runnable {
	final MosaicScannerPage page;

	RefreshTask(MosaicScannerPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		SidecarScannerContent content = page.getSidecarContent();
		if (content != null) {
			content.setRefreshed(true);
		}
		page.refresh();
	}
}
