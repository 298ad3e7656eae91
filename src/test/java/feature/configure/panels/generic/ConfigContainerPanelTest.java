package feature.configure.panels.generic;

import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ConfigContainerPanelTest {

	@Test
	void valuesTheChildrenLoadOnActivationAreNoChange() {
		JTextField field = new JTextField();
		ConfigContainerPanel child = new ConfigContainerPanel() {
			@Override
			protected void loadValue() {
				field.setText("stored");
			}
		};
		child.addComponent(field);
		ConfigContainerPanel panel = new ConfigContainerPanel(true);
		panel.addChildPanel(child);

		panel.onActivated(true);
		assertFalse(panel.isRecordable());
	}
}
