package feature.configure.data_holders.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class GroupedItemListPanelTest {

	/** An item listed under the given groups. */
	static class Entry implements SortableItem<String> {
		final String name;
		final List<String> groups;

		Entry(String name, String... groups) {
			this.name = name;
			this.groups = Arrays.asList(groups);
		}

		@Override
		public String getGroup() {
			return groups.isEmpty() ? null : groups.get(0);
		}

		@Override
		public Iterable<String> getGroups() {
			return groups;
		}

		@Override
		public boolean isGroupable() {
			return true;
		}

		@Override
		public String getValue() {
			return "";
		}

		@Override
		public String toString() {
			return name;
		}
	}

	static final Comparator<Entry> BY_NAME = Comparator.comparing(e -> e.name);

	final Entry a = new Entry("a", "G1");
	final Entry b = new Entry("b", "G2");
	final Entry c = new Entry("c", "G1", "G2");
	final Entry loose = new Entry("loose");

	/** The given panel, recording the items it processes and refusing "c". */
	class Panel extends GroupedItemListPanel<String, Entry> {
		final List<Entry> processed = new ArrayList<Entry>();

		Panel() {
			super(Arrays.asList(c, b, loose, a), BY_NAME);
			buildPanel("Items");
			bindListeners();
		}

		@Override
		protected boolean tryProcess(Entry item, Runnable afterProcess) {
			return item != c;
		}

		@Override
		protected void process(Entry item) {
			processed.add(item);
		}
	}

	/** A two-list panel in which "a" is mandatory. */
	class Lists extends DualItemListPanel {
		Lists(List<Entry> shown) {
			super(shown, Arrays.asList(a), Arrays.asList(a, b, c), BY_NAME);
			refreshState();
			addListeners();
		}

		@Override
		public void layoutPanels(String shownColumnsHint, String availableColumnsHint) {
			add(list);
			add(shownList);
		}
	}

	static List<String> rows(JList list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getModel().getSize(); i++) {
			rows.add(String.valueOf(list.getModel().getElementAt(i)));
		}
		return rows;
	}

	static void select(JList list, String row) {
		list.addSelectionInterval(rows(list).indexOf(row), rows(list).indexOf(row));
	}

	@Test
	void groupsListTheirItemsInOrderAndLeaveOutUngroupedOnes() {
		Panel panel = new Panel();
		assertEquals(Arrays.asList("G1", "a", "c", "G2", "b", "c"), rows(panel.list));
	}

	@Test
	void searchTextKeepsMatchingItemsAndTheirGroups() {
		Panel panel = new Panel();
		panel.searchFilter.setText("B");
		assertEquals(Arrays.asList("G2", "b"), rows(panel.list));
		panel.searchFilter.setText("");
		assertEquals(6, rows(panel.list).size());
	}

	@Test
	void sortModeListsEachItemOnceByName() {
		Panel panel = new Panel();
		panel.sortButton.doClick();
		assertEquals(Arrays.asList("a", "b", "c"), rows(panel.list));
	}

	@Test
	void clickOnAGroupFoldsItsItemsAwayAfterTheAnimation() throws Exception {
		Panel panel = new Panel();
		panel.handleMouseClick(new MouseEvent(panel.list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		for (int i = 0; i < 200 && rows(panel.list).size() > 4; i++) {
			Thread.sleep(10);
		}
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(Arrays.asList("G1", "G2", "b", "c"), rows(panel.list));
		assertNull(panel.handler);
	}

	@Test
	void theActionForAnItemOfAnOpenGroupRunsAtOnce() {
		Panel panel = new Panel();
		List<Entry> shown = new ArrayList<Entry>();
		panel.applyGroupSelection(false, a, () -> shown.add(a));
		assertEquals(Arrays.asList(a), shown);
	}

	@Test
	void addStopsAtTheFirstRefusedItem() {
		Panel panel = new Panel();
		panel.list.setSelectedIndices(new int[] {1, 2, 4});
		panel.onAdd();
		assertEquals(Arrays.asList(a), panel.processed);
		assertFalse(panel.updating);
	}

	@Test
	void addedItemsMoveToTheShownListAndRemovedOnesComeBack() {
		List<Entry> shown = new ArrayList<Entry>(Arrays.asList(a));
		Lists lists = new Lists(shown);
		assertEquals(Arrays.asList("G1", "c", "G2", "b", "c"), rows(lists.list));

		select(lists.list, "b");
		assertTrue(lists.addButton.isEnabled());
		lists.onAdd();
		assertEquals(Arrays.asList(a, b), shown);
		assertEquals(Arrays.asList("G1", "c", "G2", "c"), rows(lists.list));
		assertEquals(1, lists.shownList.getSelectedIndex());

		lists.shownList.setSelectedIndex(0);
		assertFalse(lists.removeButton.isEnabled());
		lists.shownList.setSelectedIndex(1);
		assertTrue(lists.removeButton.isEnabled());
		lists.removeSelected(false);
		assertEquals(Arrays.asList(a), shown);
		assertEquals(Arrays.asList("G1", "c", "G2", "b", "c"), rows(lists.list));
	}

	@Test
	void resetRestoresTheShownItemsGivenAtTheStart() {
		List<Entry> shown = new ArrayList<Entry>(Arrays.asList(a, b));
		Lists lists = new Lists(shown);
		lists.shownList.setSelectedIndex(1);
		lists.moveUpButton.doClick();
		assertEquals(Arrays.asList(b, a), shown);
		lists.resetButton.doClick();
		assertEquals(Arrays.asList(a, b), shown);
	}
}
