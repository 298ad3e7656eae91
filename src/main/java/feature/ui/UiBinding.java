package feature.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JToolTip;

/**
 * A tooltip of a component that shows its text in a content view instead of a plain label. A
 * subclass provides the view ({@link #createDelegate}) or just its content ({@link #createContent}).
 */
public class UiBinding extends JToolTip {
	public static final BindingMode DEFAULT_MODE = BindingMode.PLAIN;
	public static final BindingMode DEFAULT_BINDING = BindingMode.INTERACTIVE;

	private final BindingMode mode;
	private final JComponent[] watched;
	private ToolTipView view;

	public UiBinding(JComponent component, BindingMode mode, JComponent[] watched) {
		this.mode = mode;
		this.watched = watched == null ? new JComponent[0] : watched.clone();
		setComponent(component);
		setLayout(new BorderLayout());
	}

	/** @return The components over which an interactive tooltip stays open. */
	public JComponent[] getWatchedComponents() {
		return watched.clone();
	}

	public BindingMode getMode() {
		return mode;
	}

	/** @return The view, created on first use. */
	public ToolTipView getView() {
		if (view == null) {
			view = createDelegate(new ToolTipContext(getComponent(), mode));
			add(view, BorderLayout.CENTER);
		}
		return view;
	}

	protected ToolTipView createDelegate(ToolTipContext context) {
		return createContent(context.getMode());
	}

	/** @return The content that shows the text: by default an HTML pane. */
	protected TooltipContentPanel createContent(BindingMode bindingMode) {
		return new TextContent();
	}

	/** Shows the text in the view; the tooltip's own look paints no text over it. */
	@Override
	public void setTipText(String text) {
		getView().showMessage(text);
	}

	/** Tells the view whether the tooltip is shown. */
	public void setShowing(boolean showing) {
		getView().setActive(showing);
	}

	@Override
	public Dimension getPreferredSize() {
		return getView().getPreferredSize();
	}

	/** The default content: the text in a read-only HTML pane. */
	private static final class TextContent extends TooltipContentPanel {
		private final JEditorPane pane = new JEditorPane("text/html", "");

		TextContent() {
			super(new BorderLayout());
			pane.setEditable(false);
			installComponent(pane);
			add(pane, BorderLayout.CENTER);
		}

		@Override
		public void showMessage(String text) {
			pane.setText(text);
		}

		@Override
		public void setActive(boolean active) {
			pane.setFocusable(active);
		}
	}
}
