package feature.ui;

import javax.swing.JComponent;

/**
 * What a tooltip's view is created for: the component the tooltip belongs to and the binding mode.
 */
public class ToolTipContext {
	private final JComponent component;
	private final BindingMode mode;

	public ToolTipContext(JComponent component, BindingMode mode) {
		this.component = component;
		this.mode = mode;
	}

	public JComponent getComponent() {
		return component;
	}

	public BindingMode getMode() {
		return mode;
	}
}
