package scanner.sidecar;

/**
 * The scanner's part of the settings: the layouts of the sidecar scanner's pages.
 */
public class ScannerSettings {

	private final LayoutMgr layoutMgr = new LayoutMgr();

	public LayoutMgr getLayoutMgr() {
		return layoutMgr;
	}
}
