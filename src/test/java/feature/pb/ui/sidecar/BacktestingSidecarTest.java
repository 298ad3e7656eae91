package feature.pb.ui.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.ui.RuleContentHost;
import feature.pb.ui.StrategyRuleContent;

import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import belvalio.Settings;

import jclient.ClientApp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The backtesting sidecar shows a template; its primary button hands the template's rules to
 * the view that opened it, its secondary button closes it, and without a template it shows the
 * empty pane.
 */
class BacktestingSidecarTest {

    @TempDir
    Path dir;

    private JFrame frame;
    private BacktestingSidecar sidecar;
    private StrategyRuleContent applied;
    private BacktestingSidecarModel search;

    @BeforeEach
    void open() throws Exception {
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        app.register(Settings.class, settings);
        System.setProperty("jclient.install.dir", dir.toString());
        settings.getWorkspaces().applyFontSettings(app);
        search = new BacktestingSidecarModel(new RuleContentHost() {
            @Override
            public StrategyRuleContent getRuleContent() {
                return applied;
            }

            @Override
            public void setRuleContent(StrategyRuleContent content) {
                applied = content;
            }

            @Override
            public void applyRuleContent(StrategyRuleContent content) {
                applied = content;
            }

            // the host's tab side, which the library does not use
            @Override public void onTemplateChanged(BacktestingToolTemplate template) { }
            @Override public feature.font.FontType getFontType() { return feature.font.FontType.BACKTESTING_TOOL; }
            @Override public java.awt.Window ownerWindow() { return null; }
            @Override public jclient.PositionModel positionModel() { return null; }
            @Override public jclient.CustomTable table() { return null; }
            @Override public veldaren.sidecar.Sidecar getSidecar(veldaren.sidecar.SidecarType type) { return null; }
            @Override public void setSidecar(veldaren.sidecar.SidecarType type, veldaren.sidecar.Sidecar sidecar) { }
            @Override public void clearSidecar(veldaren.sidecar.Sidecar sidecar) { }
            @Override public trader.tab.TabInfo getTabInfo() { return null; }
            @Override public feature.pb.ui.tile_control.StrategyControlContent getContent() { return null; }
            @Override public void updateSidecars(veldaren.sidecar.SidecarType... types) { }
            @Override public void openTemplate(BacktestingToolTemplate template) { }
            @Override public void showPortfolioBuilder(BacktestingToolTemplate template, boolean blankLaunch) { }
            @Override public boolean isTestMode() { return true; }
        });
        BacktestingToolTemplate template = new BacktestingToolTemplate();
        template.setCustomName("Growth");
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.setSize(400, 600);
            sidecar = new BacktestingSidecar(frame, search, template);
        });
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            sidecar.dispose();
            frame.dispose();
        });
        ClientApp.getInstance().shutdown();
        System.clearProperty("jclient.install.dir");
    }

    @Test
    void thePrimaryButtonAppliesTheEditedTemplate() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TabPaneConfig pane = (TabPaneConfig) sidecar.getContentContainer().getContent();
            pane.postTemplateUpdate(pane.getTemplate());
            assertFalse(pane.isModified());
            ((javax.swing.JTextField) pane.getComponent(0)).setText("Value");
            assertTrue(pane.isModified());
        });
        SwingUtilities.invokeAndWait(() -> new BacktestingApplyListener(sidecar).actionPerformed(null));
        assertEquals("Value", applied.getTemplate().getName());
    }

    @Test
    void theSecondaryButtonClosesUnchangedContentAndEndsTheSearch() throws Exception {
        SwingUtilities.invokeAndWait(() -> new BacktestingCloseListener(sidecar).actionPerformed(null));
        SwingUtilities.invokeAndWait(() -> assertFalse(sidecar.isDisplayable()));
        assertFalse(search.isOpen());
    }

    @Test
    void withoutATemplateTheSidecarShowsTheEmptyPaneAndAppliesNothing() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            sidecar.setTemplate(null);
            assertTrue(sidecar.getContentContainer().getContent() instanceof EmptyTabPaneConfig);
            new BacktestingApplyListener(sidecar).actionPerformed(null);
        });
        assertEquals(null, applied);
    }
}
