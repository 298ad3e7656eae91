package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;
import elrelin.DefinitionList;
import jclient.ClientApp;
import jclient.MainFrame;
import jfix.SecurityType;

class TopicChooserDlgTest {

	private static BatchDefinition topic(SecurityType type, String source, String kind, String description) {
		BatchDefinition definition = new BatchDefinition();
		definition.setSecurityType(type);
		definition.setValue(ColumnIdEnum.NEWS_SOURCE, source);
		definition.setValue(ColumnIdEnum.NEWS_TYPE, kind);
		definition.setValue(ColumnIdEnum.NEWS_DESCRIPTION, description);
		return definition;
	}

	private static JTable tableOf(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JTable) {
				return (JTable) c;
			}
			if (c instanceof Container) {
				JTable table = tableOf((Container) c);
				if (table != null) {
					return table;
				}
			}
		}
		return null;
	}

	@Test
	void topicsAreNarrowedByTheParentsSourceAndTheTextFilter() throws Exception {
		ClientApp.create();
		SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().register(MainFrame.class, new MainFrame("topics")));
		DefinitionList preselected = new DefinitionList();
		preselected.add(topic(SecurityType.NEWS, "DJ", "Headline", "Global FX"));
		preselected.add(topic(SecurityType.NEWS, "DJ", "Flash", "Equities"));
		preselected.add(topic(SecurityType.NEWS, "BRF", "Headline", "Global Rates"));
		preselected.add(topic(SecurityType.STK, "DJ", "Headline", "not a news source"));

		int[] rows = new int[4];
		SwingUtilities.invokeAndWait(() -> {
			TopicChooserDlg dialog = TopicChooserDlg.create(() -> "DJ", preselected, null);
			assertNotNull(dialog);
			JTable table = tableOf(dialog.getContentPane());
			// the parent's source is picked: only its topics are left, the stock is no news source
			rows[0] = table.getRowCount();
			TopicFilters filters = (TopicFilters) dialog.getFilters();
			filters.applyTextFilter("FX");
			rows[1] = table.getRowCount();
			filters.reset();
			dialog.filterChanged(null);
			rows[2] = table.getRowCount();
			filters.getFilterColumns().find(ColumnIdEnum.NEWS_TYPE).select(new Object[] { "Headline" });
			rows[3] = table.getRowCount();
			dialog.dispose();
		});
		assertEquals(2, rows[0]);
		assertEquals(1, rows[1]);
		assertEquals(3, rows[2]);
		assertEquals(2, rows[3]);
	}
}
