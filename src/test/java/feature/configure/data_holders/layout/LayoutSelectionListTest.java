package feature.configure.data_holders.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jcolumn.ArLayout;
import jcolumn.Layout;

import veldaren.WrappedListModel;

class LayoutSelectionListTest {

	@Test
	void disabledLayoutsAreHiddenAndTheSelectionReadsBackAsARowOfTheSource() {
		ArLayout layouts = new ArLayout();
		layouts.add(new Layout("Default"));
		layouts.add(new Layout("Bonds"));
		layouts.add(new Layout("Options"));
		LayoutSelectionList list = new LayoutSelectionList(new WrappedListModel<Layout, ArLayout>(layouts));

		list.getModel().setEnabledAt(0, false);
		assertEquals(2, list.getModel().getSize());
		list.setSelectedIndex(1);
		assertEquals(2, list.getSelectedIndex());

		list.clearSelection();
		assertEquals(-1, list.getSelectedIndex());

		list.getModel().setEnabledAt(0, true);
		list.setSelectedIndex(0);
		assertEquals(3, list.getModel().getSize());
		assertEquals(0, list.getSelectedIndex());
	}
}
