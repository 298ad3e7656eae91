package feature.configure.data_holders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import jfa.ItemListModel;
import jfa.ListEditHandler;

class CrudListPanelTest
{
	@Test
	void theButtonsCreateAndDeleteItemsAndFollowTheSelection()
	{
		ItemListModel<String> model = new ItemListModel<String>(new ArrayList<String>(Arrays.asList("AAPL")));
		List<List<String>> saved = new ArrayList<List<String>>();
		ListEditHandler<String, Object> handler = new ListEditHandler<String, Object>(model, null) {
			@Override
			protected String createItem() {
				return "IBM";
			}

			@Override
			protected String editItem(String item) {
				return item.toLowerCase();
			}

			@Override
			protected void save(List<String> items) {
				saved.add(new ArrayList<String>(items));
			}
		};
		CrudListPanel panel = new CrudListPanel(model, handler);
		assertFalse(panel.getEditButton().isEnabled());
		assertFalse(panel.getDeleteButton().isEnabled());

		panel.getCreateButton().doClick();
		assertEquals(Arrays.asList("AAPL", "IBM"), model.getItems());
		assertTrue(panel.getEditButton().isEnabled());
		assertTrue(panel.getDeleteButton().isEnabled());

		panel.getEditButton().doClick();
		assertEquals("ibm", model.getElementAt(1));

		panel.getList().setSelectedIndex(0);
		panel.getDeleteButton().doClick();
		assertEquals(Arrays.asList("ibm"), model.getItems());

		panel.getList().clearSelection();
		assertFalse(panel.getDeleteButton().isEnabled());
		assertTrue(panel.onOk());
		assertEquals(Arrays.asList(Arrays.asList("ibm")), saved);
	}
}
