package veldaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ExpandablePanelTest {

	@Test
	void theContentAreaOpensAndClosesWithThePanel() {
		final ExpandablePanel panel = new ExpandablePanel(new ExpandableBar(true), null, new Font(Font.DIALOG, Font.PLAIN, 12));
		final JPanel content = new JPanel(null);
		content.setPreferredSize(new Dimension(80, 40));
		panel.contentPane().setLayout(new BorderLayout());
		panel.contentPane().add(content, BorderLayout.CENTER);
		assertTrue(panel.isExpanded());
		assertTrue(panel.contentArea().isVisible());

		panel.adjustHeight(0.5);
		assertEquals(20, panel.contentArea().getPreferredSize().height);

		panel.setExpanded(false);
		assertFalse(panel.titleBar().isExpanded());
		assertFalse(panel.contentArea().isVisible());
		assertTrue(panel.largeFont().isBold());
		assertEquals(11f, panel.smallFont().getSize2D());
	}
}
