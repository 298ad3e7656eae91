package veldaren.switchcomponent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import jutils.ArString;

class SingleSelectSwitchModelTest {

	private static SwitchButton[] buttons(SwitchModel model, String... texts) {
		SwitchButton[] result = new SwitchButton[texts.length];
		for (int i = 0; i < texts.length; i++) {
			SwitchItem item = new SwitchItem(texts[i], null);
			model.addItem(item);
			result[i] = new SwitchButton(item, model.getSelectionGroup());
		}
		return result;
	}

	@Test
	void selectingAnItemDeselectsTheOneBefore() {
		SingleSelectSwitchModel model = new SingleSelectSwitchModel(true);
		SwitchButton[] b = buttons(model, "100", "75", "50");
		List<Boolean> heard = new ArrayList<Boolean>();
		b[0].addSwitchListener((button, on) -> heard.add(on));

		b[0].doClick();
		b[1].doClick();

		assertEquals(Collections.singletonList(model.getItem(1)), model.getSelectedItems());
		assertFalse(b[0].isSelected());
		assertTrue(b[1].isSelected());
		assertEquals(Arrays.asList(true, false), heard);
	}

	@Test
	void theSelectedItemStaysUnlessDeselectable() {
		SingleSelectSwitchModel fixed = new SingleSelectSwitchModel(false);
		SwitchButton[] b = buttons(fixed, "100", "75");
		b[0].doClick();
		b[0].doClick();
		assertEquals(Collections.singletonList(fixed.getItem(0)), fixed.getSelectedItems());
		assertTrue(b[0].isSelected());

		SingleSelectSwitchModel free = new SingleSelectSwitchModel(true);
		SwitchButton[] c = buttons(free, "100", "75");
		c[0].doClick();
		c[0].doClick();
		assertTrue(free.getSelectedItems().isEmpty());
		assertFalse(c[0].isSelected());
	}

	@Test
	void selectionListenersHearTheSelectionBeforeAndAfter() {
		SwitchItemModel model = new SwitchItemModel();
		List<String> heard = new ArrayList<String>();
		model.addSelectionListener(new SelectionListener() {
			@Override
			public void selectionChanged(ArString before, ArString after) {
				heard.add(before + "->" + after);
			}
		});
		model.setSelection(new ArString(new String[] { "NYSE" }));
		model.setSelection(new ArString(new String[] { "NYSE", "ALL" }));
		assertEquals(Arrays.asList("[]->[NYSE]", "[NYSE]->[NYSE, ALL]"), heard);
	}
}
