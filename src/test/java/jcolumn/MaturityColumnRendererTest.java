package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import elrelin.BondSecurity;
import elrelin.FixedData;

import jclient.Instrument2;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import trader.common.tag.TagType;

class MaturityColumnRendererTest {

	private static TableRow row(Instrument2 instrument) {
		return new TableRow() {
			@Override
			public Instrument2 getInstrument() {
				return instrument;
			}

			@Override
			public boolean isSummary() {
				return false;
			}

			@Override
			public boolean isActive(boolean includePending) {
				return true;
			}

			@Override
			public ContractIconLevel getIconLevel() {
				return ContractIconLevel.ALL;
			}
		};
	}

	@Test
	void tooltipJoinsMaturityTypeAndNoteAndAppliesOnlyToBondsWithMaturityData() {
		ColumnRenderer renderer = RendererRegistry.getSecondary(new RendererRegistry(null));
		Instrument2 bond = new Instrument2(1, "XYZ", SecurityType.BOND, "SMART", "USD");
		TableRow row = row(bond);

		assertFalse(renderer.appliesTo(row, null));

		BondSecurity security = bond.getSecurity();
		security.setTagValue(TagType.MATURITY_NOTE, "Called in full");
		assertEquals("<html>Called in full</html>", renderer.getTooltip(row));

		security.setMaturityType(new FixedData.MaturityType("Callable"));
		security.setAlias("XYZ 5 30");
		security.setRiskLevel(2);
		assertTrue(renderer.appliesTo(row, null));
		assertEquals("<html>Callable (XYZ 5 30), 2<br>Called in full</html>", renderer.getTooltip(row));
	}
}
