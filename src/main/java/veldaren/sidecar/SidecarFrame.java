package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The panel of a sidecar window: it shows the window's content, and disposes of the content it
 * replaces.
 */
public class SidecarFrame extends JPanel {

	private static final long serialVersionUID = 1L;

	private final SidecarWindow window;
	private SidecarContent content;

	public SidecarFrame(SidecarWindow window) {
		super(new BorderLayout());
		this.window = window;
	}

	public SidecarWindow getWindow() {
		return window;
	}

	public SidecarContent getContent() {
		return content;
	}

	public void setContent(SidecarContent content) {
		if (this.content != null && this.content != content) {
			if (this.content instanceof Component) {
				remove((Component)this.content);
			}
			this.content.dispose();
		}
		this.content = content;
		if (content instanceof Component) {
			add((Component)content, BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	/** Disposes of the content. */
	public void destroy() {
		if (content != null) {
			content.dispose();
			content = null;
		}
		removeAll();
	}
}
