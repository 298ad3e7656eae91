package feature.pb.ui;

import feature.activityindicator.ActivityIndicators;
import feature.font.FontType;
import feature.pb.data.BacktestingToolTemplate;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import twslaunch.trader.common.Destroyable;

import veldaren.sidecar.SidecarFonts;

/**
 * Shows the strategy of a template by name, and whether the work on its account is running.
 */
public class StrategyPanel extends JPanel implements Destroyable {
    private static final long serialVersionUID = 1L;

    private final JLabel strategyLabel = new JLabel(" ");
    private final JLabel statusLabel = new JLabel(" ");
    private final transient FontType fontType;
    private transient BacktestingToolTemplate strategy;
    private transient ActivityIndicators statusProvider = ActivityIndicators.NONE;

    public StrategyPanel(FontType fontType) {
        super(new BorderLayout(4, 0));
        this.fontType = fontType;
        setOpaque(false);
        add(strategyLabel, BorderLayout.CENTER);
        add(statusLabel, BorderLayout.EAST);
    }

    public void setStrategy(BacktestingToolTemplate strategy) {
        this.strategy = strategy;
        strategyLabel.setText(strategy == null ? " " : strategy.getName());
        updateStatus();
    }

    public BacktestingToolTemplate getStrategy() {
        return strategy;
    }

    public void setStatusProvider(ActivityIndicators provider) {
        this.statusProvider = provider == null ? ActivityIndicators.NONE : provider;
        updateStatus();
    }

    /** Shows no strategy. */
    public void reset() {
        setStrategy(null);
    }

    /** Shows whether the work is running now. */
    public void updateStatus() {
        statusLabel.setText(statusProvider.isActive() ? "..." : " ");
    }

    public void updateFonts() {
        SidecarFonts.applyFontType(fontType, this);
    }

    @Override
    public void destroy() {
        statusProvider = ActivityIndicators.NONE;
        removeAll();
    }
}
