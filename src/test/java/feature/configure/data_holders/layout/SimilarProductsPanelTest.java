package feature.configure.data_holders.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import feature.configure.plugins.custom.panel.ApplicableDescription;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import scanner.ConfigItem;
import scanner.InstrumentList;
import scanner.LocationTree;
import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.ScanType;
import scanner.ScanTypeList;
import scanner.filter.FilterList;
import scanner.similarproducts.SimilarProductsScan;
import scanner.similarproducts.SimilarProductsScanList;

class SimilarProductsPanelTest {

	@Test
	void addsOnlyOfferedScansAndScanTypesToTheDescriptionAndRemovesThem() throws Exception {
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		app.register(Settings.class, settings);
		SimilarProductsScanList scans = new SimilarProductsScanList();
		scans.add(new SimilarProductsScan(7, "7", "Peers", true));
		scans.add(new SimilarProductsScan(8, "8", "Hidden", false));
		settings.getSimilarProductsSettings().setSimilarProducts(scans);
		ApplicableDescription description = new ApplicableDescription();
		SimilarProductsPanel[] panel = new SimilarProductsPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new SimilarProductsPanel();
			panel[0].setDescription(description);
		});
		// the scan types arrive after the panel showed the scans
		ScanTypeList types = new ScanTypeList();
		types.add(new ScanType("TOP_PERC_GAIN", "Top % Gainers"));
		types.add(ScanType.PORTFOLIO);
		app.getScannerModule().getScanManager().setScanParameters(ScanParametersContext.Default, new ScanParameterResponse(new InstrumentList(),
				new LocationTree((String) null), types, new FilterList(), new ConfigItem("ScanParameterResponse"), null));
		SwingUtilities.invokeAndWait(() -> { });

		List<JList> lists = find(panel[0], JList.class, new ArrayList<>());
		List<JButton> buttons = new ArrayList<>();
		for (JButton button : find(panel[0], JButton.class, new ArrayList<>())) {
			if (button.getAction() instanceof AddButton || button.getAction() instanceof RemoveButton) {
				buttons.add(button);
			}
		}
		JList similar = lists.get(0), scanTypes = lists.get(1), applicable = lists.get(2);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(2, similar.getModel().getSize());
			assertEquals(2, scanTypes.getModel().getSize());
			add(similar, buttons.get(0));
			add(scanTypes, buttons.get(0));
		});
		assertEquals(Arrays.asList(7), description.getSimilarScanIds());
		assertEquals(Arrays.asList("TOP_PERC_GAIN"), description.getScanTypeCodes());
		SwingUtilities.invokeAndWait(() -> {
			// rows: the scans' title, 7, the scan types' title, TOP_PERC_GAIN
			assertEquals(4, applicable.getModel().getSize());
			applicable.setSelectedIndex(1);
			buttons.get(1).doClick();
		});
		assertEquals(0, description.getSimilarScanIds().size());
		assertEquals(3, applicable.getModel().getSize());
	}

	private static void add(JList list, JButton addButton) {
		list.setSelectionInterval(0, list.getModel().getSize() - 1);
		for (FocusListener l : list.getFocusListeners()) {
			l.focusGained(new FocusEvent(list, FocusEvent.FOCUS_GAINED));
		}
		addButton.doClick();
	}

	private static <T> List<T> find(Container parent, Class<T> type, List<T> found) {
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			} else if (c instanceof Container) {
				find((Container) c, type, found);
			}
		}
		return found;
	}
}
