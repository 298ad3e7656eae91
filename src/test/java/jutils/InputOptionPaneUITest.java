package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class InputOptionPaneUITest {

	@Test
	void fillsAndSelectsTheInputFieldWithTheInitialValue() {
		JTextField field = new JTextField();
		JOptionPane pane = new JOptionPane(new Object[] {"Name:", field});
		pane.setInitialSelectionValue("abc");
		pane.setUI(new InputOptionPaneUI());
		assertEquals("abc", field.getText());
		assertEquals("abc", field.getSelectedText());
	}
}
