package feature.configure.panels.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

/**
 * The check boxes of a universe row follow each other: the whole-row box sets the underlying and
 * the derivatives the row has; unchecking the underlying clears its derivatives; checking a
 * derivative checks the underlying.
 */
class UniverseTableModelListenerTest {

	private static final int ALL = ProductUniverseDefinitionPanel.Columns.ALL.ordinal();
	private static final int UNDERLYING = ProductUniverseDefinitionPanel.Columns.UNDERLYING.ordinal();
	private static final int OPTIONS = ProductUniverseDefinitionPanel.Columns.OPTIONS.ordinal();
	private static final int FUTURES = ProductUniverseDefinitionPanel.Columns.FUTURES.ordinal();
	private static final int WARRANTS = ProductUniverseDefinitionPanel.Columns.WARRANTS.ordinal();

	@Test
	void rowBoxesFollowEachOther() {
		ProductUniverseBasePanel.setSharedState(null);
		UniverseDefinitionPanel panel = new UniverseDefinitionPanel(List.of(
				new ProductRow(SecurityType.STK, SecurityType.OPT, SecurityType.WAR),
				new ProductRow(SecurityType.IND, SecurityType.OPT, SecurityType.FUT)));
		UniverseModel model = panel.getModel();

		model.setValueAt(Boolean.TRUE, 0, ALL);
		assertEquals(Boolean.TRUE, model.getValueAt(0, UNDERLYING));
		assertEquals(Boolean.TRUE, model.getValueAt(0, OPTIONS));
		assertEquals(Boolean.TRUE, model.getValueAt(0, WARRANTS));
		assertEquals(Boolean.FALSE, model.getValueAt(0, FUTURES));
		assertEquals(Boolean.FALSE, model.getValueAt(1, UNDERLYING));

		model.setValueAt(Boolean.FALSE, 0, UNDERLYING);
		assertEquals(Boolean.FALSE, model.getValueAt(0, OPTIONS));
		assertEquals(Boolean.FALSE, model.getValueAt(0, WARRANTS));
		assertEquals(Boolean.FALSE, model.getValueAt(0, ALL));

		model.setValueAt(Boolean.TRUE, 1, FUTURES);
		assertEquals(Boolean.TRUE, model.getValueAt(1, UNDERLYING));
		assertEquals(Boolean.TRUE, model.getValueAt(1, ALL));
		assertEquals(Boolean.FALSE, model.getValueAt(1, OPTIONS));
	}
}
