package feature.pb.ui.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.Settings;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.BacktestingToolTemplateProxy;

import jclient.ClientApp;

import scanner.AdvancedFilter;
import scanner.Column;
import scanner.filter.AbstractFilter;
import scanner.filter.ConidField;
import scanner.filter.ContractsFilter;
import scanner.sidecar.vehicle.FilterTheme;
import scanner.sidecar.vehicle.VehicleSidecar;
import scanner.sidecar.vehicle.VehicleSidecarContext;

/**
 * A vehicle sidecar item's box starts at the template's value of its column's filter, and a value
 * chosen in it is applied to the sidecar's advanced filter.
 */
class VehicleSidecarItemTest {

    @TempDir
    Path dir;

    static class Sidecar implements VehicleSidecar, VehicleSidecarContext {
        final AbstractFilter filter;
        final List<AdvancedFilter> applied = new ArrayList<>();
        AdvancedFilter current = new AdvancedFilter();

        Sidecar(AbstractFilter filter) {
            this.filter = filter;
        }

        @Override public FilterTheme getSettings() { return new FilterTheme(); }
        @Override public AbstractFilter getFilter(Column column) { return filter; }
        @Override public AdvancedFilter getAdvancedFilter() { return current; }
        @Override public void filterChanged(AdvancedFilter f, boolean triggerUpdate) {
            current = f;
            applied.add(f);
        }
    }

    @Test
    void boxShowsTheTemplateValueAndAppliesAChosenOne() throws Exception {
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        app.register(Settings.class, settings);
        System.setProperty("jclient.install.dir", dir.toString());
        settings.getWorkspaces().applyFontSettings(app);

        ConidField field = new ConidField();
        field.setCode("BT_CONIDS");
        Sidecar sidecar = new Sidecar(new ContractsFilter(field, "BT_CONIDS"));
        BacktestingToolTemplateProxy proxy = new BacktestingToolTemplateProxy(new BacktestingToolTemplate());
        AdvancedFilter template = new AdvancedFilter();
        template.setValue("BT_CONIDS", "any:30");
        proxy.setAdvancedFilter(template);

        VehicleSidecarItem[] item = new VehicleSidecarItem[1];
        try {
            SwingUtilities.invokeAndWait(() -> item[0] = new VehicleSidecarItem(sidecar, new Column(1, "Contracts", true), proxy));
            @SuppressWarnings("unchecked")
            JComboBox<String> box = (JComboBox<String>) item[0].getVehicleBox().getComponent(0);
            assertEquals("any:30", box.getSelectedItem());

            SwingUtilities.invokeAndWait(() -> box.setSelectedItem("any:45"));
            assertEquals(1, sidecar.applied.size());
            assertEquals("any:45", sidecar.applied.get(0).getValue("BT_CONIDS"));
        } finally {
            app.shutdown();
            System.clearProperty("jclient.install.dir");
        }
    }
}
