package veldaren.sidecar;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JRootPane;

/**
 * The root pane of a sidecar: its body, which holds the content container, and under it the
 * footer, which holds the sidecar's own buttons where it has a footer.
 */
public class SidecarRootPane extends JRootPane {

	private static final long serialVersionUID = 1L;

	private final BaseSidecar sidecar;
	private final JPanel body = new JPanel(new BorderLayout());
	private final JPanel footer = new JPanel(new BorderLayout());

	public SidecarRootPane(BaseSidecar sidecar) {
		this.sidecar = sidecar;
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(body, BorderLayout.CENTER);
		pane.add(footer, BorderLayout.SOUTH);
		footer.setOpaque(false);
		setContentPane(pane);
	}

	public BaseSidecar getSidecar() {
		return sidecar;
	}

	public JPanel getBody() {
		return body;
	}

	public JPanel getFooter() {
		return footer;
	}
}
