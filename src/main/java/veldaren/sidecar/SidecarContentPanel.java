package veldaren.sidecar;

/**
 * The content of a sidecar window: a SidecarPanel with the sidecar's title.
 */
public class SidecarContentPanel extends SidecarPanel {

	private static final long serialVersionUID = 1L;

	public SidecarContentPanel(String title) {
		super(title);
	}
}
