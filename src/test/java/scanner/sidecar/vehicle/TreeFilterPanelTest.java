package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.pb.ui.sidecar.VehicleModel;

import scanner.AdvancedFilter;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.ComboValues;
import scanner.filter.FilterChangeListener;
import scanner.filter.TreeFilter;

/**
 * A tree filter panel shows the advanced filter's codes as its items' labels, writes the
 * selector's picks back under the field's code when the selector closes, and clears them.
 */
class TreeFilterPanelTest
{
	private AdvancedFilter current = new AdvancedFilter();
	private int updates;

	private final FilterChangeListener target = new FilterChangeListener() {
		@Override
		public void filterChanged(AdvancedFilter filter, boolean triggerUpdate) {
			current = filter;
			updates++;
		}

		@Override
		public AdvancedFilter getFilter() {
			return current;
		}
	};

	private static TreeFilter sectors()
	{
		ComboValues values = new ComboValues();
		values.add(new ComboValue("TECH", "Technology", false));
		values.add(new ComboValue("FIN", "Financials", false));
		ComboField field = new ComboField();
		field.setCode("sectors");
		field.setValues(values);
		field.setDisplayName("Sectors");
		return new TreeFilter(field, "Sectors", "{0} sectors");
	}

	@Test
	void theSelectorsPicksGoIntoTheFilterAndCanBeCleared() throws Exception
	{
		current.setValue("sectors", "FIN");
		TreeFilterPanel[] panel = new TreeFilterPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new TreeFilterPanel(new FilterPanelController(sectors(), target)));
		JButton expand = panel[0].getExpandButton();
		assertEquals("Financials", expand.getText());
		assertTrue(panel[0].getCollapseButton().isVisible());

		SwingUtilities.invokeAndWait(() -> {
			panel[0].openSelector();
			VehicleModel model = (VehicleModel) panel[0].getSelector().getModel();
			model.setSelectedItems(Arrays.asList(model.findItem("TECH"), model.findItem("FIN")));
			((java.awt.Window) SwingUtilities.getWindowAncestor((java.awt.Component) panel[0].getSelector())).dispose();
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("TECH,FIN", current.getValue("sectors"));
		assertEquals(1, updates);
		assertEquals("Technology, Financials", expand.getText());

		SwingUtilities.invokeAndWait(() -> panel[0].clearSelection());
		assertNull(current.getValue("sectors"));
		assertEquals("Sectors", expand.getText());
		assertFalse(panel[0].getCollapseButton().isVisible());
	}
}
