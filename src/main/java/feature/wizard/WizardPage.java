package feature.wizard;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A page of a wizard: a titled panel whose content a page fills, steered by the wizard's
 * controller.
 */
public class WizardPage extends JPanel {
	private final String title;
	private final JPanel contentPanel = new JPanel();
	private WizardController controller;

	public WizardPage(String title) {
		super(new BorderLayout());
		this.title = title;
		add(contentPanel, BorderLayout.CENTER);
	}

	public String getTitle() {
		return title;
	}

	public JPanel getContentPanel() {
		return contentPanel;
	}

	public WizardController getController() {
		return controller;
	}

	public void setController(WizardController controller) {
		this.controller = controller;
	}
}
