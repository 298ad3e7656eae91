package feature.company.fundamentals.ui;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import belvalio.AbstractContent;

import cybezo.settings.ChartFlavor;
import cybezo.settings.ChartWindowConfig;

import feature.company.fundamentals.logic.FundamentalsController;
import feature.mdbuttons.MarketDataButtons;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyContext;
import trader.common.hotkey.HotkeyHandler;

/**
 * The fundamentals window as the charts shown in it see it (the parent view of a
 * FundamentalsChartView): its settings, frame and hotkeys, the controller whose instrument the
 * charts show, the chart configurations of the window and its snapshot section, and the market
 * data buttons over the charts.
 */
class FundamentalsChartHost {

    private final FundamentalsController controller;
    private final MarketDataButtons buttonPanel;
    private final WindowSettings windowSettings = new WindowSettings();
    private final HotkeyContext hotkeyContext = new HotkeyContext(FundamentalsChartHost.class) {
        @Override
        public JFrame getFrame() {
            return FundamentalsChartHost.this.getFrame();
        }

        @Override
        public HotkeyMgr getHotkeyMgr() {
            return HotkeyHandler.DEFAULT.hotkeyMgr();
        }
    };

    FundamentalsChartHost(FundamentalsController controller, MarketDataButtons buttonPanel) {
        this.controller = controller;
        this.buttonPanel = buttonPanel;
    }

    public AbstractContent getOrMakeContent() {
        return controller.getSettings();
    }

    /** The frame that shows the window, null while it is not shown in one. */
    public JFrame getFrame() {
        Window window = controller.getOwner() == null ? null : SwingUtilities.getWindowAncestor(controller.getOwner());
        return window instanceof JFrame ? (JFrame) window : null;
    }

    public HotkeyContext getHotkeyContext() {
        return hotkeyContext;
    }

    public FundamentalsController getChartController() {
        return controller;
    }

    public WindowSettings getWindowSettings() {
        return windowSettings;
    }

    public MarketDataButtons getButtonPanel() {
        return buttonPanel;
    }

    /** The chart configurations: one for the charts in a window of their own, one for the snapshot. */
    static class WindowSettings {
        private final ChartWindowConfig config = new ChartWindowConfig(ChartFlavor.FUNDAMENTALS);
        private final ChartWindowConfig snapshotConfig = new ChartWindowConfig(ChartFlavor.FUNDAMENTALS_SNAPSHOT);

        public ChartWindowConfig getConfig() {
            return config;
        }

        public ChartWindowConfig getSnapshotConfig() {
            return snapshotConfig;
        }
    }
}
