package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * The window a sidecar shows in: it sits against the right edge of the sidecar's frame, as high
 * as the frame, or on its left where the screen has no room on the right.
 */
public class SidecarPane extends JWindow {

	private static final List<Runnable> whenShown = new ArrayList<Runnable>();

	private final Sidecar content;
	private boolean tooSmall;

	public SidecarPane(Sidecar content) {
		super(content.getFrame());
		this.content = content;
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(content, BorderLayout.CENTER);
	}

	/** Runs the task once the next sidecar pane has shown. */
	public static void invokeWhenShown(Runnable task) {
		whenShown.add(task);
	}

	public Sidecar getContent() {
		return content;
	}

	/** Whether the sidecar had less room beside its frame than it asks for. */
	public boolean isTooSmall() {
		return tooSmall;
	}

	/** Places the pane beside the frame. */
	public void reposition() {
		pack();
		JFrame frame = content.getFrame();
		if (frame == null) {
			return;
		}
		Rectangle f = frame.getBounds();
		GraphicsConfiguration gc = frame.getGraphicsConfiguration();
		Rectangle screen = gc != null ? gc.getBounds() : new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		int width = getWidth();
		int x = f.x + f.width;
		if (x + width > screen.x + screen.width) {
			x = Math.max(screen.x, f.x - width);
		}
		tooSmall = x + width > screen.x + screen.width || (x < f.x && f.x - screen.x < width);
		setBounds(x, f.y, width, f.height);
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible) {
			reposition();
		}
		super.setVisible(visible);
		if (visible && !whenShown.isEmpty()) {
			List<Runnable> tasks = new ArrayList<Runnable>(whenShown);
			whenShown.clear();
			for (Runnable task : tasks) {
				SwingUtilities.invokeLater(task);
			}
		}
	}
}
