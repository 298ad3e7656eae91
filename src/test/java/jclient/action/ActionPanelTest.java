package jclient.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class ActionPanelTest
{
	@Test
	void theTypedTextRunsTheActionAndTheButtonFollowsTheText()
	{
		List<String> run = new ArrayList<String>();
		ActionPanel panel = new ActionPanel("Go", "Clear", run::add);
		JTextField field = (JTextField) panel.getComponent(0);
		JButton primary = ActionPanel.primaryButton(panel);

		field.setText("   ");
		assertFalse(primary.isEnabled());
		field.postActionEvent();
		field.setText(" IBM ");
		assertTrue(primary.isEnabled());
		primary.doClick(0);
		field.postActionEvent();
		ActionPanel.secondaryButton(panel).doClick(0);

		assertEquals(List.of("IBM", "IBM"), run);
		assertEquals("", field.getText());
	}
}
