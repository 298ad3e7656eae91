package feature.pb.ui.tile_control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.font.FontType;
import feature.partitions.PartitionSpec;
import feature.partitions.PartitionManager;
import feature.partitions.PartitionModel;
import feature.partitions.PortfolioSummary;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.TemplateState;
import feature.pb.ui.tile_events.AccountEvent;
import feature.pb.ui.tile_events.TemplateSelectedEvent;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.Settings;

import jclient.ClientApp;

import trader.common.tag.TextTag;
import trader.tab.TabInfo;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarType;

/**
 * The strategy control tile shows the synced account's portfolio value as it arrives, and the
 * selected template, which its settings button opens.
 */
class BacktestingToolTileTest {

    private final List<BacktestingToolTemplate> opened = new ArrayList<BacktestingToolTemplate>();
    private BacktestingToolTile tile;

    /** The tab's side of the tile: it records the templates the tile opens. */
    private final StrategyControlContext context = new StrategyControlContext() {
        private final StrategyControlContent content = new StrategyControlContent();
        private final Map<SidecarType, Sidecar> sidecars = new EnumMap<SidecarType, Sidecar>(SidecarType.class);

        @Override public FontType getFontType() { return FontType.BACKTESTING_TOOL; }
        @Override public Window ownerWindow() { return null; }
        @Override public jclient.PositionModel positionModel() { return null; }
        @Override public jclient.CustomTable table() { return null; }
        @Override public Sidecar getSidecar(SidecarType type) { return sidecars.get(type); }
        @Override public void setSidecar(SidecarType type, Sidecar sidecar) { sidecars.put(type, sidecar); }
        @Override public void clearSidecar(Sidecar sidecar) { sidecars.values().remove(sidecar); }
        @Override public TabInfo getTabInfo() { return new TabInfo(false, null); }
        @Override public StrategyControlContent getContent() { return content; }
        @Override public void updateSidecars(SidecarType... types) { }
        @Override public void openTemplate(BacktestingToolTemplate template) { opened.add(template); }
        @Override public void showPortfolioBuilder(BacktestingToolTemplate template, boolean blankLaunch) { }
        @Override public boolean isTestMode() { return true; }
    };

    @TempDir
    Path dir;

    @BeforeEach
    void build() throws Exception {
        ClientApp app = ClientApp.create();
        Settings settings = new Settings();
        app.register(Settings.class, settings);
        System.setProperty("jclient.install.dir", dir.toString());
        settings.getWorkspaces().applyFontSettings(app);
        SwingUtilities.invokeAndWait(() -> tile = new BacktestingToolTile(context));
    }

    @AfterEach
    void destroy() throws Exception {
        SwingUtilities.invokeAndWait(() -> tile.destroy());
        ClientApp.getInstance().shutdown();
        System.clearProperty("jclient.install.dir");
    }

    @Test
    void theSyncedAccountsPortfolioValueIsShownWhenItArrives() throws Exception {
        AccountSpec account = new AccountSpec("U9001");
        SwingUtilities.invokeAndWait(() -> {
            tile.handlePayloadEvent(new AccountEvent(this, new PartitionSpec(account)));
            PartitionManager.getInstance().setPortfolio(account, new PortfolioSummary(1234.5, "USD"));
        });
        String value = BacktestingToolTile.numberFormatter.format(1234.5);
        assertTrue(labels().stream().anyMatch(l -> l.getText() != null && l.getText().endsWith(value)), value);
    }

    @Test
    void anAccountWithATradingSummaryShowsItsValueAtOnce() throws Exception {
        AccountSpec account = new AccountSpec("U9003");
        talrenex.AccountTradingSummary summary = new talrenex.AccountTradingSummary(account);
        summary.setNetLiquidation(5678.25);
        summary.setBaseCurrency("USD");
        jtable.row.AccountSummaryLookup.register(account, summary);
        try {
            SwingUtilities.invokeAndWait(() -> tile.handlePayloadEvent(new AccountEvent(this, new PartitionSpec(account))));
            String value = BacktestingToolTile.numberFormatter.format(5678.25);
            assertTrue(labels().stream().anyMatch(l -> l.getText() != null && l.getText().endsWith(value)), value);
        } finally {
            jtable.row.AccountSummaryLookup.summaries().remove(account);
        }
    }

    @Test
    void theSelectedTemplateIsShownAndTheSettingsButtonOpensIt() throws Exception {
        BacktestingToolTemplate template = new BacktestingToolTemplate();
        template.setTemplateName("Growth");
        template.setModel(new PartitionModel(new AccountSpec("U9002"), template));
        SwingUtilities.invokeAndWait(() -> tile.handlePayloadEvent(new TemplateSelectedEvent(this, new TemplateState(template))));

        assertTrue(labels().stream().anyMatch(l -> "Growth".equals(l.getText())));
        AbstractButton settings = button(TextTag.SETTINGS_BUTTON.getText());
        assertTrue(settings.isEnabled());
        SwingUtilities.invokeAndWait(settings::doClick);
        assertEquals(1, opened.size());
        assertSame(template, opened.get(0));
    }

    private List<JLabel> labels() {
        List<JLabel> labels = new ArrayList<JLabel>();
        collect(tile, JLabel.class, labels);
        return labels;
    }

    private AbstractButton button(String text) {
        List<AbstractButton> buttons = new ArrayList<AbstractButton>();
        collect(tile, AbstractButton.class, buttons);
        for (AbstractButton b : buttons) {
            if (text.equals(b.getText()) || text.equals(b.getAction() == null ? null : b.getAction().getValue(javax.swing.Action.NAME))) {
                return b;
            }
        }
        return null;
    }

    private static <T> void collect(Component c, Class<T> type, List<T> out) {
        if (type.isInstance(c)) {
            out.add(type.cast(c));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                collect(child, type, out);
            }
        }
    }
}
