package veldaren.sidecar;

import javax.swing.JFrame;

/**
 * Handles a sidecar opened from an item (a row of a table) of a frame: the frame, the item, and
 * the content the sidecar shows once it is made.
 */
public class SidecarHandler {

	private final JFrame frame;
	private final SidecarItem hostItem;
	private SidecarContent content;

	public SidecarHandler(JFrame frame, SidecarItem hostItem) {
		this.frame = frame;
		this.hostItem = hostItem;
	}

	public JFrame getFrame() {
		return frame;
	}

	/** The item the sidecar was opened from, or null. */
	public SidecarItem getHostItem() {
		return hostItem;
	}

	/** The content the sidecar shows, or null until it is set. */
	public SidecarContent getContent() {
		return content;
	}

	public void setContent(SidecarContent content) {
		this.content = content;
	}
}
