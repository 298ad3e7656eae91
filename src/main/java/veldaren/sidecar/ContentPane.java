package veldaren.sidecar;

import javax.swing.JPanel;

/**
 * What a sidecar's content container shows. It is destroyed when the container gets other
 * content or is destroyed itself; subclasses release what they hold there.
 */
public class ContentPane extends JPanel {

	private static final long serialVersionUID = 1L;

	public void destroy() {
		removeAll();
	}
}
