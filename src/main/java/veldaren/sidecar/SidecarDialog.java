package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import feature.desktop.DesktopWindow;
import feature.font.FontType;

/**
 * A dialog that opens beside the window it was called from. Its content host holds a title bar
 * and the content in a scroll pane; its geometry decides where it stands, its decorator draws its
 * frame.
 */
public class SidecarDialog extends JDialog implements ScrollHost {

	private static final long serialVersionUID = 1L;

	private static final int DEFAULT_WIDTH = 300;
	private static final int DEFAULT_HEIGHT = 400;

	private final SidecarGeometry geometry;
	private final ContentHost contentHost = new ContentHost();
	private boolean disposed;

	public SidecarDialog(Window context, SidecarGeometry geometry) {
		super(context);
		this.geometry = geometry;
		setContentPane(contentHost);
		createDecorator(this).decorate();
	}

	/** The window sidecars are opened from: the active window of the application. */
	public static Window sidecarContext() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	protected SidecarDecorator createDecorator(SidecarDialog dialog) {
		return new SidecarDecorator(dialog);
	}

	public ContentHost getContentHost() {
		return contentHost;
	}

	public ContentHost content() {
		return contentHost;
	}

	@Override
	public ContentHost getContent() {
		return contentHost;
	}

	public Window getParentWindow() {
		return getOwner();
	}

	public SidecarGeometry getGeometry() {
		return geometry;
	}

	public FontType getFontType() {
		return FontType.GLOBAL;
	}

	public int getDefaultWidth() {
		return DEFAULT_WIDTH;
	}

	public int getDefaultHeight() {
		return DEFAULT_HEIGHT;
	}

	public int getMinimumContentHeight() {
		return 0;
	}

	/** True for a window whose activation should close this sidecar: any but its parent. */
	public boolean isOutsideWindow(DesktopWindow window) {
		return window != getParentWindow();
	}

	/** Lays the content out again and moves the dialog to where its geometry puts it. */
	public void relayout() {
		contentHost.revalidate();
		if (geometry != null) {
			setLocation(geometry.computeLocation(this));
		}
	}

	public void hideSidecar() {
		setVisible(false);
	}

	@Override
	public void setVisible(boolean visible) {
		if (visible && (getWidth() == 0 || getHeight() == 0)) {
			setSize(getDefaultWidth(), getDefaultHeight());
		}
		if (visible) {
			relayout();
		}
		super.setVisible(visible);
	}

	@Override
	public void dispose() {
		disposed = true;
		super.dispose();
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * The root of a sidecar dialog: its title bar on top and its content, in a scroll pane, below.
	 */
	public static class ContentHost extends JPanel {

		private static final long serialVersionUID = 1L;

		private final TitleBar titleBar = new TitleBar();
		private final JScrollPane scrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		ContentHost() {
			super(new BorderLayout());
			scrollPane.setBorder(null);
			add(titleBar, BorderLayout.NORTH);
			add(scrollPane, BorderLayout.CENTER);
		}

		public TitleBar getTitleBar() {
			return titleBar;
		}

		public JScrollPane getScrollPane() {
			return scrollPane;
		}

		/** Shows the panel, and its title in the title bar. */
		public void setContent(SidecarPanel content) {
			titleBar.setTitle(content.getTitle());
			setComponent(content);
		}

		public void setComponent(Component component) {
			scrollPane.setViewportView(component);
			revalidate();
			repaint();
		}

		public Component getComponent() {
			return scrollPane.getViewport().getView();
		}
	}

	/**
	 * The title line of a sidecar dialog.
	 */
	public static class TitleBar extends JPanel {

		private static final long serialVersionUID = 1L;

		private final JLabel title = new JLabel("", SwingConstants.LEFT);

		TitleBar() {
			super(new BorderLayout());
			setOpaque(false);
			add(title, BorderLayout.CENTER);
		}

		public String getTitle() {
			return title.getText();
		}

		public void setTitle(String text) {
			title.setText(text);
			setVisible(text != null && !text.isEmpty());
		}
	}
}
