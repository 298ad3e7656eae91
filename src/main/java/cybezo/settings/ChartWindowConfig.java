package cybezo.settings;

import solleza.settings.ChartSettings;
import solleza.settings.HowToShowConstants.BarType;
import solleza.settings.TimePeriod;

import trader.configuration.data.TraderConfig;

/**
 * The configuration of a chart window, which the charts built for it start from: where it is shown
 * (its flavor, also the kind of configuration), the period it covers and which parts it shows.
 */
public class ChartWindowConfig extends TraderConfig {

    /**
     * The period that new charts of the window cover.
     */
    public static class PeriodSetting {
        private TimePeriod m_period = TimePeriod.DEFAULT;

        public TimePeriod getPeriod() {
            return m_period;
        }

        public void setPeriod(TimePeriod period) {
            m_period = period;
        }
    }

    private ChartFlavor m_flavor;
    private final PeriodSetting m_periodSetting = new PeriodSetting();
    private boolean m_chartEnabled = true;
    private boolean m_adjustOrderPrice;
    private boolean m_showLegend = true;
    private boolean m_showToolbar = true;
    private boolean m_settingsDialogShown;
    private boolean m_showTitle = true;
    private boolean m_showNavigator = true;
    private boolean m_showScrollbar = true;
    private boolean m_showOrders = true;
    private boolean m_showCrosshair = true;
    private BarType m_barType = ChartSettings.DEFAULT_BAR;

    public ChartWindowConfig(ChartFlavor flavor) {
        super(flavor);
        m_flavor = flavor;
    }

    public ChartFlavor getFlavor() {
        return m_flavor;
    }

    public void setFlavor(ChartFlavor flavor) {
        m_flavor = flavor;
    }

    public PeriodSetting periodSetting() {
        return m_periodSetting;
    }

    public void setTimePeriod(TimePeriod period) {
        m_periodSetting.setPeriod(period);
    }

    /** A read-only config is shown but not changed by the user; subclasses say so. */
    public boolean isReadOnly() {
        return false;
    }

    public boolean isChartEnabled() {
        return m_chartEnabled;
    }

    public void setChartEnabled(boolean enabled) {
        m_chartEnabled = enabled;
    }

    public boolean isAdjustOrderPrice() {
        return m_adjustOrderPrice;
    }

    public void setAdjustOrderPrice(boolean adjust) {
        m_adjustOrderPrice = adjust;
    }

    public boolean isShowLegend() {
        return m_showLegend;
    }

    public void setShowLegend(boolean show) {
        m_showLegend = show;
    }

    public boolean isShowToolbar() {
        return m_showToolbar;
    }

    public void setShowToolbar(boolean show) {
        m_showToolbar = show;
    }

    public void setToolbarVisible(boolean visible) {
        setShowToolbar(visible);
    }

    public boolean isShowTitle() {
        return m_showTitle;
    }

    public void setShowTitle(boolean show) {
        m_showTitle = show;
    }

    public boolean isShowNavigator() {
        return m_showNavigator;
    }

    public void setShowNavigator(boolean show) {
        m_showNavigator = show;
    }

    public boolean isShowScrollbar() {
        return m_showScrollbar;
    }

    public void setShowScrollbar(boolean show) {
        m_showScrollbar = show;
    }

    /** Whether the orders of the chart's contract are drawn on it. */
    public boolean isShowOrders() {
        return m_showOrders;
    }

    public void setShowOrders(boolean show) {
        m_showOrders = show;
    }

    public boolean isShowCrosshair() {
        return m_showCrosshair;
    }

    public void setShowCrosshair(boolean show) {
        m_showCrosshair = show;
    }

    /** How the window's new charts draw their bars (one of the ChartSettings). */
    public BarType getBarType() {
        return m_barType;
    }

    public void setSettings(BarType barType) {
        m_barType = barType;
    }

    /** Whether the dialog of the chart's hotkey settings stands open. */
    public boolean isSettingsDialogShown() {
        return m_settingsDialogShown;
    }

    public void setSettingsDialogShown(boolean shown) {
        m_settingsDialogShown = shown;
    }

    private final transient Colors m_colors = new Colors();

    /** The colors of the chart windows. */
    public Colors colors() {
        return m_colors;
    }

    /** The colors of a chart window: its background. */
    public static class Colors {
        private final ColorValue background = new ColorValue(java.awt.Color.BLACK);

        public ColorValue background() {
            return background;
        }
    }

    /** One color of the chart settings. */
    public static class ColorValue {
        private java.awt.Color color;

        public ColorValue(java.awt.Color color) {
            this.color = color;
        }

        public java.awt.Color color() {
            return color;
        }

        public void setColor(java.awt.Color color) {
            this.color = color;
        }
    }
}
