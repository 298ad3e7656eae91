package cybezo.settings;

import solleza.settings.ChartPeriod;
import solleza.settings.ChartSettings;
import solleza.settings.HowToShowConstants.BarType;
import solleza.settings.TimePeriod;

import trader.configuration.data.TraderConfig;

import twslaunch.trader.common.ConfigElement;

/**
 * The configuration of a chart window, which the charts built for it start from: where it is shown
 * (its flavor, also the kind of configuration), the period it covers and which parts it shows.
 */
public class ChartWindowConfig extends TraderConfig implements ConfigElement {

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
    private boolean m_flagsConfigEnabled = true;
    private boolean m_flagsVisible = true;
    private boolean m_animationEnabled = true;
    private boolean m_priceBoxVisible = true;
    private boolean m_hoverEnabled = true;
    private boolean m_autoZoom = true;
    private boolean m_logarithmicScale;
    private boolean m_linkedXAxis;
    private ChartPeriod m_actionHandler = ChartPeriod.DEFAULT;
    private final transient ChartColorMgr m_colorMgr = new ChartColorMgr();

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

    public void setChartSettings(BarType barType) {
        setSettings(barType);
    }

    public void setTitleRowVisible(boolean visible) {
        setShowTitle(visible);
    }

    public void setScrollbarVisible(boolean visible) {
        setShowScrollbar(visible);
    }

    /** The chart windows' hotkeys (order price steps, undo, bar selection, zoom). */
    @Override
    protected pelbetec.HotkeyMgr createHotkeyMgr() {
        return new cybezo.hotkey.ChartHotkeyMgr();
    }

    /** Whether the user may set up the flags (the event markers) drawn on the chart. */
    public boolean isFlagsConfigEnabled() {
        return m_flagsConfigEnabled;
    }

    public void setFlagsConfigEnabled(boolean enabled) {
        m_flagsConfigEnabled = enabled;
    }

    public boolean isFlagsVisible() {
        return m_flagsVisible;
    }

    public void setFlagsVisible(boolean visible) {
        m_flagsVisible = visible;
    }

    public boolean isAnimationEnabled() {
        return m_animationEnabled;
    }

    public void setAnimationEnabled(boolean enabled) {
        m_animationEnabled = enabled;
    }

    public boolean isPriceBoxVisible() {
        return m_priceBoxVisible;
    }

    public void setPriceBoxVisible(boolean visible) {
        m_priceBoxVisible = visible;
    }

    /** Whether the values under the mouse are shown as it hovers over the chart. */
    public boolean isHoverEnabled() {
        return m_hoverEnabled;
    }

    public void setHoverEnabled(boolean enabled) {
        m_hoverEnabled = enabled;
    }

    /** Whether the price axis fits itself to the bars in view. */
    public boolean isAutoZoom() {
        return m_autoZoom;
    }

    public void setAutoZoom(boolean autoZoom) {
        m_autoZoom = autoZoom;
    }

    public boolean isLogarithmicScale() {
        return m_logarithmicScale;
    }

    public void setLogarithmicScale(boolean logarithmic) {
        m_logarithmicScale = logarithmic;
    }

    /** Whether the time axis follows the chart the window is linked to. */
    public boolean isLinkedXAxis() {
        return m_linkedXAxis;
    }

    public void setLinkedXAxis(boolean linked) {
        m_linkedXAxis = linked;
    }

    /** What a click on a bar of the chart does. */
    public ChartPeriod getActionHandler() {
        return m_actionHandler;
    }

    public void setActionHandler(ChartPeriod handler) {
        m_actionHandler = handler;
    }

    public ChartColorMgr getColorMgr() {
        return m_colorMgr;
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
