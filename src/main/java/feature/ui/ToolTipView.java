package feature.ui;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The content shown inside a {@link UiBinding} tooltip.
 */
public abstract class ToolTipView extends JPanel {

	protected ToolTipView() {
		this(new BorderLayout());
	}

	protected ToolTipView(LayoutManager layout) {
		super(layout);
		setOpaque(false);
	}

	/** Shows the tooltip text. */
	public abstract void showMessage(String text);

	/** Told when the tooltip is shown or hidden. */
	public abstract void setActive(boolean active);
}
