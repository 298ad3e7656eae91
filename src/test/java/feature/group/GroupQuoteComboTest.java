package feature.group;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jclient.Instrument2;

import jfix.SecurityType;

import trader.configuration.data.QuoteElement;
import trader.workspace.GroupMgrSettings;

class GroupQuoteComboTest {

	private static Instrument2 combo(int secondRatio) {
		Instrument2 combo = new Instrument2(28812380, "AAA", SecurityType.BAG, "SMART", "USD");
		Flags legs = new Flags(combo, null);
		legs.addLeg(new ComboLeg(1, '1', new Instrument2(1001, "AAA", SecurityType.STOCK, "SMART", "USD")));
		legs.addLeg(new ComboLeg(secondRatio, '2', new Instrument2(1002, "BBB", SecurityType.STOCK, "SMART", "USD")));
		combo.setLegs(legs);
		return combo;
	}

	@Test
	void comboUpdateIsRecordedOnlyUnderTheEntryWithTheSameLegs() {
		GroupMgrSettings settings = new GroupMgrSettings();
		settings.getGroupMap().put("combo-group", QuoteElement.of(combo(1)));
		GroupManager manager = GroupManager.getInstance();
		GroupManager.chartsOf(manager).clear();
		GroupQuoteListener listener = new GroupQuoteListener(manager, settings);

		listener.update(new Instrument2[] { combo(2) });
		assertFalse(GroupManager.chartsOf(manager).containsKey("combo-group"));

		Instrument2 sameLegs = combo(1);
		listener.update(new Instrument2[] { sameLegs });
		assertSame(sameLegs, GroupManager.chartsOf(manager).get("combo-group"));
	}
}
