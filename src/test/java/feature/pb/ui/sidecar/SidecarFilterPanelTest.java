package feature.pb.ui.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.Settings;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.BacktestingToolTemplateProxy;
import feature.pb.data.FilterRegistry;
import feature.pb.data.PortfolioBuilderApp;

import jclient.ClientApp;

import scanner.AdvancedFilter;
import scanner.ConfigItem;
import scanner.InstrumentList;
import scanner.LocationTree;
import scanner.ScanParameterResponse;
import scanner.ScanType;
import scanner.ScanTypeList;
import scanner.filter.ConidField;
import scanner.filter.ContractsFilter;
import scanner.filter.FilterList;
import scanner.sidecar.vehicle.ContractsFilterPanel;

/**
 * A sidecar section builds a selector row for each filter its FilterSelector names that the
 * scanner parameters hold (others are left out); the row edits the template's advanced filter and
 * reports each applied change to the section's host.
 */
class SidecarFilterPanelTest {

    private static ScanTypeList types() {
        ScanTypeList types = new ScanTypeList();
        types.add(new ScanType("TOP_PERC_GAIN", "Top % Gainers"));
        return types;
    }

    @TempDir
    Path dir;

    @Test
    void selectorRowsEditTheTemplatesFilter() throws Exception {
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        app.register(Settings.class, settings);
        System.setProperty("jclient.install.dir", dir.toString());
        settings.getWorkspaces().applyFontSettings(app);

        ConidField field = new ConidField();
        field.setCode("BT_CONIDS");
        FilterList filters = new FilterList();
        filters.add(new ContractsFilter(field, "BT_CONIDS"));
        FilterRegistry before = PortfolioBuilderApp.getInstance().getFilterRegistry();
        PortfolioBuilderApp.getInstance().setFilterRegistry(new FilterRegistry(
                new ScanParameterResponse(new InstrumentList(), new LocationTree((String) null), types(), filters,
                        new ConfigItem("Backtesting"), null), null, null, null));

        ConfigItem config = new ConfigItem("Section");
        config.add(new ConfigItem("Filters"));
        ConfigItem selectors = new ConfigItem("FilterSelector");
        selectors.add(new ConfigItem("BT_CONIDS"));
        selectors.add(new ConfigItem("BT_UNKNOWN"));
        config.add(selectors);

        BacktestingToolTemplateProxy proxy = new BacktestingToolTemplateProxy(new BacktestingToolTemplate());
        proxy.setAdvancedFilter(new AdvancedFilter());
        List<AdvancedFilter> applied = new ArrayList<>();
        JFrame[] frame = new JFrame[1];
        SidecarFilterPanel[] panel = new SidecarFilterPanel[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new JFrame();
                BacktestingSidecar sidecar = new BacktestingSidecar(frame[0], new BacktestingSidecarModel(null));
                panel[0] = new SidecarFilterPanel((filter, advanced) -> applied.add(advanced), proxy, config, sidecar, null);
            });
            assertEquals(1, panel[0].getFilterWidgets().size());
            FilterVehiclePanel row = (FilterVehiclePanel) panel[0].getFilterWidgets().get(0);
            assertTrue(row.getComponent(0) instanceof ContractsFilterPanel);

            AdvancedFilter changed = new AdvancedFilter();
            changed.setValue("BT_CONIDS", "any:30");
            SwingUtilities.invokeAndWait(() -> ((ContractsFilterPanel) row.getComponent(0)).getController().applyFilter(changed, true));
            assertSame(changed, proxy.getAdvancedFilter());
            assertEquals(List.of(changed), applied);
        } finally {
            PortfolioBuilderApp.getInstance().setFilterRegistry(before);
            SwingUtilities.invokeAndWait(() -> {
                if (panel[0] != null) {
                    panel[0].destroy();
                }
                if (frame[0] != null) {
                    frame[0].dispose();
                }
            });
            PortfolioBuilderApp.getInstance().setFilterRegistry(new FilterRegistry(ScanParameterResponse.EMPTY, null, null, null));
            app.shutdown();
            System.clearProperty("jclient.install.dir");
        }
    }
}
