package veldaren;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A panel with a title bar and a content area that opens and closes under it. Clicking the title
 * bar (or a component that has {@link #mouseListener()}) toggles it; {@link #expand()} and
 * {@link #collapse()} animate the height of the content area, which subclasses follow through
 * {@link #adjustHeight(double)} and {@link #onConstraintsUpdateFinished()}.
 */
public class ExpandablePanel extends JPanel {

	private static final int STEPS = 8;
	private static final int STEP_DELAY = 15;

	private final ExpandableBar titleBar;
	private final ExpandableBase config;
	private final Font baseFont;
	private final JPanel contentPane = new JPanel();
	private final JPanel contentArea = new JPanel(new BorderLayout());
	private final MouseListener toggleListener = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (isExpanded()) {
				collapse();
			} else {
				expand();
			}
		}
	};
	private Timer animation;

	public ExpandablePanel(ExpandableBar titleBar, ExpandableBase config, Font baseFont) {
		super(new BorderLayout());
		this.titleBar = titleBar;
		this.config = config;
		this.baseFont = baseFont;
		setOpaque(false);
		contentPane.setOpaque(false);
		contentArea.setOpaque(false);
		contentArea.add(contentPane, BorderLayout.CENTER);
		if (config instanceof ExpandablePanelConfig) {
			final ExpandablePanelConfig c = (ExpandablePanelConfig) config;
			titleBar.setIcons(c.expandedIcon(), c.collapsedIcon(), c.showExpnadCollapseIcon());
		}
		titleBar.addMouseListener(toggleListener);
		add(titleBar, BorderLayout.NORTH);
		add(contentArea, BorderLayout.CENTER);
		contentArea.setVisible(titleBar.isExpanded());
	}

	public ExpandableBar titleBar() {
		return titleBar;
	}

	public ExpandableBase getConfig() {
		return config;
	}

	/** The title bar's container for the title components. */
	public JPanel container() {
		return titleBar.container();
	}

	/** The panel that holds the content. */
	public JPanel contentPane() {
		return contentPane;
	}

	/** The area under the title bar whose height opens and closes. */
	public JPanel contentArea() {
		return contentArea;
	}

	/** A listener that toggles the panel on a click. */
	public MouseListener mouseListener() {
		return toggleListener;
	}

	public Font largeFont() {
		return baseFont.deriveFont(Font.BOLD, baseFont.getSize2D() + 1f);
	}

	public Font smallFont() {
		return baseFont.deriveFont(Font.PLAIN, baseFont.getSize2D() - 1f);
	}

	/** The font of the panel's body text. */
	public Font disclaimerFont() {
		return baseFont.deriveFont(Font.PLAIN);
	}

	public boolean isExpanded() {
		return titleBar.isExpanded();
	}

	/** Opens or closes the content at once. */
	public void setExpanded(boolean expanded) {
		stopAnimation();
		titleBar.setExpanded(expanded);
		contentArea.setPreferredSize(null);
		contentArea.setVisible(expanded);
		revalidate();
	}

	public void expand() {
		animate(true);
	}

	public void collapse() {
		animate(false);
	}

	private void animate(final boolean open) {
		stopAnimation();
		titleBar.setExpanded(open);
		contentArea.setVisible(true);
		final int[] step = {0};
		animation = new Timer(STEP_DELAY, e -> {
			step[0]++;
			final double f = (double) step[0] / STEPS;
			adjustHeight(open ? f : 1d - f);
			if (step[0] >= STEPS) {
				stopAnimation();
				contentArea.setPreferredSize(null);
				contentArea.setVisible(open);
				onConstraintsUpdateFinished();
			}
		});
		adjustHeight(open ? 0d : 1d);
		animation.start();
	}

	private void stopAnimation() {
		if (animation != null) {
			animation.stop();
			animation = null;
		}
	}

	/** Sets the content area to the fraction (0 closed, 1 open) of the content's height. */
	protected void adjustHeight(double dimensionF) {
		final Dimension full = contentPane.getPreferredSize();
		contentArea.setPreferredSize(new Dimension(full.width, (int) Math.round(full.height * dimensionF)));
		contentArea.revalidate();
	}

	/** Called when the content area has its final size after opening or closing. */
	protected void onConstraintsUpdateFinished() {
		revalidate();
		repaint();
	}
}
