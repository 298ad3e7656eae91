package veldaren;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CheckBoxListModelTest {

	@Test
	void aCheckBoxListInSingleModeKeepsOneCheckAndFollowsRemovals() {
		final CheckBoxListModel model = new CheckBoxListModel(false);
		model.addElement("a");
		model.addElement("b");
		model.addElement("c");
		model.setChecked(0, true);
		model.setChecked(2, true);
		assertEquals(1, model.getSelectionCount());
		assertEquals(2, model.getSelectionIndex());
		model.remove(0);
		assertEquals(1, model.getSelectionIndex());
		assertEquals("c", model.getElementAt(model.getSelectionIndex()));
	}
}
