package feature.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.Contract;
import jclient.Instrument2;

import belvalio.WindowGroup;

import jfix.SecurityType;

import pelbetec.selection.Context;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionInfo;
import pelbetec.selection.SelectionItem;

import trader.common.Grouped;

class GroupManagerTest {

	static class Listener implements GroupListener, Grouped {
		final WindowGroup group;
		final List<GroupEvent> events = new ArrayList<>();

		Listener(WindowGroup group) {
			this.group = group;
		}

		@Override
		public void onGroupChanged(GroupEvent event) {
			events.add(event);
		}

		@Override
		public WindowGroup getWindowGroup() {
			return group;
		}
	}

	private static OrderSelection selection(Instrument2 instrument, WindowGroup group) {
		SelectionItem item = new SelectionItem(instrument, null, null);
		item.setInfo(new SelectionInfo(group, "source", null));
		return new OrderSelection(new SelectionItem[] { item }, Context.UNKNOWN, (SelectionItem[]) null);
	}

	@Test
	void selectionOfALinkedGroupBecomesItsContractAndReachesItsListenersOnly() {
		WindowGroup linked = WindowGroup.create();
		WindowGroup other = WindowGroup.create();
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STOCK, "SMART", "USD");
		Listener sameGroup = new Listener(linked);
		Listener otherGroup = new Listener(other);
		GroupManager.getInstance().addGroupListener(sameGroup);
		GroupManager.getInstance().addGroupListener(otherGroup);
		try {
			GroupManager.getInstance().add(selection(ibm, linked));

			assertSame(ibm, GroupContracts.getInstance().getContract(linked));
			assertTrue(Contract.isUnset(GroupContracts.getInstance().getContract(other)));
			assertEquals(1, sameGroup.events.size());
			assertSame(ibm, sameGroup.events.get(0).getContract());
			assertTrue(otherGroup.events.isEmpty());

			// GROUP_NONE links nothing: its selections set no contract.
			GroupManager.getInstance().add(selection(ibm, WindowGroup.GROUP_NONE));
			assertTrue(Contract.isUnset(GroupContracts.getInstance().getContract(WindowGroup.GROUP_NONE)));
		} finally {
			GroupManager.getInstance().removeGroupListener(sameGroup);
			GroupManager.getInstance().removeGroupListener(otherGroup);
		}
	}
}
