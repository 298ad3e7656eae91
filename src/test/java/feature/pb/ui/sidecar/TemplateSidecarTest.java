package feature.pb.ui.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.Settings;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.ChangeEvent;
import feature.pb.data.BacktestingToolTemplate;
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

/**
 * The template sidecar builds a section for each one the scanner parameters' sidecar item names,
 * and, while active, shows a new version of its template saved elsewhere.
 */
class TemplateSidecarTest {

    @TempDir
    Path dir;

    @Test
    void sectionsFromTheParametersAndSavedVersionsShown() throws Exception {
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        app.register(Settings.class, settings);
        app.register(trader.tab.TabManager.class, new trader.tab.TabManager());
        app.register(trader.tab.TabConstants.class, new trader.tab.TabConstants());
        System.setProperty("jclient.install.dir", dir.toString());
        settings.getWorkspaces().applyFontSettings(app);

        ConidField field = new ConidField();
        field.setCode("BT_CONIDS");
        FilterList filters = new FilterList();
        filters.add(new ContractsFilter(field, "BT_CONIDS"));
        ConfigItem root = new ConfigItem("Backtesting");
        ConfigItem sidecarItem = new ConfigItem("Sidecar");
        ConfigItem sections = new ConfigItem("Sections");
        ConfigItem universe = new ConfigItem("Universe");
        ConfigItem selectors = new ConfigItem("FilterSelector");
        selectors.add(new ConfigItem("BT_CONIDS"));
        universe.add(selectors);
        sections.add(universe);
        sidecarItem.add(sections);
        root.add(sidecarItem);
        ScanTypeList types = new ScanTypeList();
        types.add(new ScanType("TOP_PERC_GAIN", "Top % Gainers"));
        PortfolioBuilderApp.getInstance().setFilterRegistry(new FilterRegistry(
                new ScanParameterResponse(new InstrumentList(), new LocationTree((String) null), types, filters, root, null),
                null, null, null));

        BacktestingToolTemplate template = new BacktestingToolTemplate();
        template.setId(Integer.valueOf(71));
        template.setTemplateName("Alpha");
        template.setAdvancedFilter(new AdvancedFilter());

        JFrame[] frame = new JFrame[1];
        BacktestingSidecar[] sidecar = new BacktestingSidecar[1];
        TemplateSidecar[] content = new TemplateSidecar[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new JFrame();
                sidecar[0] = new BacktestingSidecar(frame[0], new BacktestingSidecarModel(null));
                content[0] = new TemplateSidecar(sidecar[0], template);
                content[0].onActivate();
            });
            assertEquals(1, TemplateSidecar.getZippyPane(content[0]).getSections().size());
            assertEquals("Universe", TemplateSidecar.getZippyPane(content[0]).getSections().get(0).getTitle());

            BacktestingToolTemplate saved = new BacktestingToolTemplate();
            saved.setId(Integer.valueOf(71));
            saved.setTemplateName("Beta");
            saved.setAdvancedFilter(new AdvancedFilter());
            SwingUtilities.invokeAndWait(() -> PortfolioBuilderApp.getInstance().getTemplateStore().fireChange(
                    new ChangeEvent<BacktestingToolTemplate>(AbstractDatabase$ChangeStateType.UPDATE, saved, this)));
            assertEquals("Beta", TemplateSidecar.getTemplateProxy(content[0]).getName());
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                if (content[0] != null) {
                    content[0].onDeactivate();
                }
                if (sidecar[0] != null) {
                    sidecar[0].dispose();
                }
                if (frame[0] != null) {
                    frame[0].dispose();
                }
            });
            PortfolioBuilderApp.getInstance().setFilterRegistry(new FilterRegistry(ScanParameterResponse.EMPTY, null, null, null));
        }
    }
}
