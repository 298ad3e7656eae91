package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

import feature.pb.ui.sidecar.VehicleModel;

import scanner.AdvancedFilter;
import scanner.ConfigItem;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.ComboValues;
import scanner.filter.FilterChangeListener;
import scanner.filter.ListFilter;
import scanner.sidecar.vehicle.fields.selector.ListSelectorModelChangeEvent;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;

class WeightSelectorPanelTest {

	@Test
	void theDefaultValueStartsWeightedAndACheckedValueIsAppliedWithTheDefaultWeight() throws Exception {
		ComboField field = new ComboField();
		field.setCode("SECTOR");
		ComboValues values = new ComboValues();
		values.add(new ComboValue("TECH", "Technology", true));
		values.add(new ComboValue("ENERGY", "Energy", false));
		field.setValues(values);
		final ListFilter filter = new ListFilter(field, "Sector");
		String xml = "<Display><SectionHeader label='Sectors' tooltip='Rank by sector'/></Display>";
		filter.setDisplayConfig(ConfigItem.fromXml(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement()));
		final AdvancedFilter advanced = new AdvancedFilter();
		final List<Boolean> applied = new ArrayList<Boolean>();
		final FilterChangeListener scanner = new FilterChangeListener() {
			@Override
			public void filterChanged(AdvancedFilter changed, boolean triggerUpdate) {
				applied.add(Boolean.valueOf(triggerUpdate));
			}

			@Override
			public AdvancedFilter getFilter() {
				return advanced;
			}
		};
		final WeightSelectorPanel[] panel = new WeightSelectorPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new WeightSelectorPanel(new FilterContext("SCANNER", filter),
				new FilterPanelController(filter, scanner), advanced));
		assertEquals("TECH:50|ENERGY", advanced.getValue("SECTOR_weights"), "the default value starts checked with the default weight");
		assertEquals(1, applied.size());

		final VehicleModel model = (VehicleModel) panel[0].getSelector().getModel();
		SwingUtilities.invokeAndWait(() -> {
			SelectorItem energy = model.findItem("ENERGY");
			energy.getState().setSelected(true);
			model.fireChanged(ListSelectorModelChangeEvent.Type.REBUILD);
		});
		assertEquals("SELECT_ALL", advanced.getValue("SECTOR"), "every value checked is applied as all of them");
		assertEquals("TECH:50|ENERGY:50", advanced.getValue("SECTOR_weights"));
	}
}
