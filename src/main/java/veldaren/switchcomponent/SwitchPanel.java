package veldaren.switchcomponent;

import javax.swing.JPanel;

/**
 * A panel showing the items of a switch model; subclasses add the buttons, prepared by the
 * panel's button factory.
 */
public class SwitchPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final ComponentFactory buttonFactory;
	private SwitchModel model;

	public SwitchPanel(ComponentFactory buttonFactory) {
		this.buttonFactory = buttonFactory;
		setOpaque(false);
	}

	public ComponentFactory getButtonFactory() {
		return buttonFactory;
	}

	public SwitchModel getModel() {
		return model;
	}

	public void setModel(SwitchModel model) {
		this.model = model;
	}
}
