package feature.configure.data_holders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import belvalio.ArLinkPattern;
import belvalio.LinkPattern;

class LinkPatternsPanelTest {

	@Test
	void editsGoToTheSelectedPatternAndReachTheSettingsOnlyOnApply() {
		ArLinkPattern settings = new ArLinkPattern();
		settings.addPattern(new LinkPattern("http://a/$TAG", "A"));
		settings.addPattern(new LinkPattern("http://b/$TAG", "B"));
		LinkPatternsPanel panel = new LinkPatternsPanel(settings);
		JTable table = LinkPatternsPanel.getPatternTable(panel);
		assertEquals(2, table.getRowCount());
		assertFalse(panel.isReady());

		table.setRowSelectionInterval(1, 1);
		assertTrue(panel.isReady());
		new PatternEditListener(panel).patternEdited(new LinkPattern("http://c/$TAG", "C"));
		assertEquals("C", table.getValueAt(1, 0));
		assertEquals("http://c/$TAG", table.getValueAt(1, 1));
		// the panel works on copies
		assertEquals("B", settings.getPattern(1).getSupplierName());

		panel.apply();
		assertEquals(2, settings.size());
		assertEquals("http://c/$TAG", settings.getPattern(1).getLink());
	}
}
