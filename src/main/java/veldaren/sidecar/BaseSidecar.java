package veldaren.sidecar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.UIManager;
import javax.swing.WindowConstants;

import feature.font.FontType;

import jalrotor.models.Callback;

/**
 * A sidecar window with a content container in its root pane's body and, where it has one, a
 * footer with its own buttons. Its placement puts it beside its owner; once attached it follows
 * the owner as it moves and closes with it. An auto-hiding sidecar hides when the focus goes to
 * another window than its owner. Closing asks the sidecar first (checkCanClose).
 */
public abstract class BaseSidecar extends SidecarWindow {

	private static final long serialVersionUID = 1L;

	private final SidecarPlacement placement;
	private final FontType fontType;
	private final SidecarRootPane sidecarRootPane;
	private final ContentContainer contentContainer;
	private final List<SidecarListener> sidecarListeners = new CopyOnWriteArrayList<SidecarListener>();
	private Window attachedOwner;

	private final ComponentAdapter ownerMoveListener = new ComponentAdapter() {
		@Override
		public void componentMoved(ComponentEvent e) {
			if (isVisible()) {
				reposition();
			}
		}

		@Override
		public void componentResized(ComponentEvent e) {
			componentMoved(e);
		}
	};

	private final WindowAdapter ownerCloseListener = new WindowAdapter() {
		@Override
		public void windowClosed(WindowEvent e) {
			dispose();
		}
	};

	protected BaseSidecar(Window owner, SidecarPlacement placement, FontType fontType, boolean resizable) {
		super(owner, placement);
		this.placement = placement;
		this.fontType = fontType;
		setResizable(resizable);
		sidecarRootPane = createSidecarRootPane(this);
		setRootPane(sidecarRootPane);
		contentContainer = createContentContainer(this);
		sidecarRootPane.getBody().add(contentContainer, BorderLayout.CENTER);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				checkCanClose(new CloseCallback());
			}
		});
		addWindowFocusListener(new WindowAdapter() {
			@Override
			public void windowLostFocus(WindowEvent e) {
				if (isAutoHiding() && e.getOppositeWindow() != null && e.getOppositeWindow() != attachedOwner) {
					setVisible(false);
				}
			}
		});
	}

	protected ContentContainer createContentContainer(BaseSidecar sidecar) {
		return new ContentContainer(sidecar);
	}

	protected SidecarRootPane createSidecarRootPane(BaseSidecar sidecar) {
		return new SidecarRootPane(sidecar);
	}

	public ContentContainer getContentContainer() {
		return contentContainer;
	}

	public SidecarPlacement getPlacement() {
		return placement;
	}

	@Override
	public FontType getFontType() {
		return fontType != null ? fontType : super.getFontType();
	}

	/**
	 * Ties the sidecar to its owner: it follows the owner's moves and closes with it. The footer
	 * gets the sidecar's own panel where the sidecar has a footer.
	 */
	public void attachTo(Window owner, SidecarPlacement ownerPlacement) {
		if (attachedOwner != null) {
			attachedOwner.removeComponentListener(ownerMoveListener);
			attachedOwner.removeWindowListener(ownerCloseListener);
		}
		attachedOwner = owner;
		if (owner != null) {
			owner.addComponentListener(ownerMoveListener);
			owner.addWindowListener(ownerCloseListener);
		}
		sidecarRootPane.getFooter().removeAll();
		if (hasFooter() && this instanceof SidecarContentHost) {
			sidecarRootPane.getFooter().add(((SidecarContentHost) this).getContainer(), BorderLayout.CENTER);
		}
		contentContainer.setBackground(getSidecarBackground());
	}

	public void addSidecarListener(SidecarListener l) {
		sidecarListeners.add(l);
	}

	public void removeSidecarListener(SidecarListener l) {
		sidecarListeners.remove(l);
	}

	protected void fireSidecarChanged() {
		for (SidecarListener l : sidecarListeners) {
			l.onSidecarChanged();
		}
	}

	/** True when the sidecar hides as the focus goes to a window other than its owner. */
	protected boolean isAutoHiding() {
		return true;
	}

	/** Asks whether the sidecar may close; the callback gets the answer. It may, by default. */
	protected void checkCanClose(Callback<Boolean> callback) {
		callback.execute(Boolean.TRUE);
	}

	public boolean hasFooter() {
		return false;
	}

	public Color getSidecarBackground() {
		return UIManager.getColor("Panel.background");
	}

	public int getPreferredContentWidth() {
		return contentContainer.getPreferredSize().width;
	}

	public int getPreferredContentHeight() {
		return contentContainer.getPreferredSize().height;
	}

	/** The height of the content and the footer together. */
	public int getContentHeight() {
		return contentContainer.getPreferredSize().height + sidecarRootPane.getFooter().getPreferredSize().height;
	}

	/** Sizes the sidecar to its content. */
	protected void fitSize() {
		pack();
	}

	@Override
	protected void adjustSizeForFont() {
		fitSize();
	}

	public void updateSize() {
		fitSize();
		reposition();
	}

	/** Moves the sidecar to where its placement puts it. */
	public void reposition() {
		if (placement != null) {
			placement.place(this);
		}
		fireSidecarChanged();
	}

	@Override
	public void dispose() {
		if (attachedOwner != null) {
			attachedOwner.removeComponentListener(ownerMoveListener);
			attachedOwner.removeWindowListener(ownerCloseListener);
			attachedOwner = null;
		}
		super.dispose();
	}

	/** Closes the sidecar once checkCanClose allows it. */
	private class CloseCallback implements Callback<Boolean> {
		@Override
		public void execute(Boolean canClose) {
			if (Boolean.TRUE.equals(canClose)) {
				dispose();
			}
		}
	}
}
