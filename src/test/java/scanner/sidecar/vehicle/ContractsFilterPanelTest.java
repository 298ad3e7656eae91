package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import feature.pb.ui.sidecar.SelectorState;
import feature.pb.ui.sidecar.VehicleModel;

import jclient.ClientApp;

import scanner.AdvancedFilter;
import scanner.filter.ConidField;
import scanner.filter.ContractsFilter;
import scanner.filter.FilterChangeListener;

/**
 * A contracts filter panel shows its filter as a link; the picker it opens shows the weight the
 * filter holds for "any", and closing the picker writes the picked weights back (an "any" alone at
 * the full weight clears the value) and runs the scan again.
 */
class ContractsFilterPanelTest
{
	private AdvancedFilter current = new AdvancedFilter();
	private int updates;

	private final FilterChangeListener target = new FilterChangeListener() {
		@Override
		public void filterChanged(AdvancedFilter filter, boolean triggerUpdate) {
			current = filter;
			if (triggerUpdate) {
				updates++;
			}
		}

		@Override
		public AdvancedFilter getFilter() {
			return current;
		}
	};

	@Test
	void thePickersWeightsGoIntoTheFilter() throws Exception
	{
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		settings.getWorkspaces().applyFontSettings(app);
		app.register(Settings.class, settings);
		ConidField field = new ConidField();
		field.setCode("conids");
		current.setValue("conids", "any:40");
		ContractsFilterPanel[] panel = new ContractsFilterPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new ContractsFilterPanel(new FilterPanelController(new ContractsFilter(field, "Contracts"), target)));
		assertTrue(panel[0].getComponent(0) instanceof JTextPane);
		assertEquals(3, panel[0].getComponentCount(), "link, spacer and the filter icon");

		SwingUtilities.invokeAndWait(() -> {
			panel[0].showContractPicker();
			VehicleModel model = (VehicleModel) panel[0].getSelector().getModel();
			assertEquals(40, ((SelectorState) model.findItem("any").getState()).getWeight());
			((SelectorState) model.findItem("any").getState()).setWeight(70);
			panel[0].getPicker().dispose();
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("any:70", current.getValue("conids"));
		assertEquals(1, updates);

		SwingUtilities.invokeAndWait(() -> {
			panel[0].showContractPicker();
			((SelectorState) ((VehicleModel) panel[0].getSelector().getModel()).findItem("any").getState()).setWeight(100);
			panel[0].getPicker().dispose();
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertNull(current.getValue("conids"));
		assertEquals(2, updates);
	}
}
