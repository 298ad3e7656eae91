/*
 * Hosts a scrollable PerformanceFiguresPanel inside a tile and keeps it in step with tile events.
 * Payload events go to a PerformanceEventHandler, which calls back through the package-private
 * static dispatch methods into the private handlers. Those handlers push rows, results, period,
 * currency, data type, toggle and selection state into the data view. Toggle and data-type events
 * whose source is this panel are skipped. A static suppression flag is shared by every instance.
 */
package feature.pb.ui.tile_performance;

import feature.desktop.tiles.TilePanel;
import feature.event.PayloadEvent;
import feature.event.PayloadEventListener;
import feature.pb.data.PerformanceResult;
import feature.pb.data.PortfolioBuilderApp;
import feature.pb.ui.PerformanceFiguresPanel;
import feature.pb.ui.tile_events.PerformancePeriodEvent;
import feature.pb.ui.tile_events.PerformanceDataTypeEvent;
import feature.pb.ui.tile_events.DataUpdatedEvent;
import feature.pb.ui.tile_events.SelectionToggleEvent;
import feature.pb.ui.tile_events.ResetEvent;
import feature.pb.ui.tile_events.PerformanceCurrencyEvent;
import feature.pb.ui.tile_events.TileEventHandler;
import feature.pb.ui.tile_events.ToggleEvent;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JScrollPane;

import veldaren.plaf.PlafColors;

import jutils.Log;

public class PerformancePanel extends TilePanel implements PayloadEventListener
{
    /**
     * Created before the data view, and receives both this panel and its tile.
     */
    private final TileEventHandler   eventHandler;
    private PerformanceFiguresPanel dataView;
    /**
     * Static, so one value is shared by all PerformancePanel instances and by PerformanceDataView
     * through the public accessors.
     */
    private static boolean           suppressEvents = false;

    static
    {
        if (isSuppressEvents()) setSuppressEvents(true);
    }

    public static PortfolioBuilderApp getPerformanceData()
    {
        return PortfolioBuilderApp.getInstance();
    }

    public PerformancePanel(StrategyPerformanceTile ac)
    {
        super(ac);
        eventHandler = new PerformanceEventHandler(this, ac);
        dataView = new PerformanceDataView(this);

        boolean $isSuppressed = isSuppressEvents();
        // The data view starts in the tile's current font, and fontChanged repeats this step
        // whenever the font changes later.
        dataView.updateFont(getTile().getTileFont());

        setLayout(new BorderLayout());
        setOpaque(true);
        setBackground(PlafColors.get("MosaicUIColors.background"));

        // The viewport and scroll pane are made non-opaque so the panel's own themed background
        // shows behind the figures.
        JScrollPane $jsc = new JScrollPane(dataView);
        $jsc.getViewport().setOpaque(false);
        $jsc.setOpaque(false);
        add($jsc, BorderLayout.CENTER);

        if ($isSuppressed) Log.setGuard(new Log[2]);
    }

    @Override
    public void handlePayloadEvent(PayloadEvent aPayload)
    {
        eventHandler.handle(aPayload);
    }

    @Override
    protected void fontChanged(Font aFontInfo)
    {
        super.fontChanged(aFontInfo);
        dataView.updateFont(getTile().getTileFont());
    }

    private void resetView(ResetEvent aOrigin)
    {
        // Both arguments are false: the selection display is hidden and the selected state
        // cleared, just as loadDefaults leaves it.
        dataView.showSelection(false, false);
    }

    private void onDataSelected(SelectionToggleEvent aOrigin)
    {
        // The selection is shown, and the event payload decides whether it appears selected.
        dataView.showSelection(true, aOrigin.getValue().isSelected());
    }

    /**
     * Puts the view back to the shared empty result. Rows are set before the result, in the same
     * order onDataUpdated uses.
     */
    private void loadDefaults()
    {
        dataView.setRows(PerformanceResult.EMPTY.getRows());
        dataView.setResult(PerformanceResult.EMPTY);
        dataView.showSelection(false, false);
    }

    private void onDataUpdated(DataUpdatedEvent aOrigin)
    {
        // The rows and the result come from the same payload object, so the view never mixes rows
        // from one result with figures from another.
        dataView.setRows(aOrigin.getValue().getRows());
        dataView.setResult(aOrigin.getValue());
    }

    private void onPeriodChanged(PerformancePeriodEvent aOrigin)
    {
        dataView.setPeriod(aOrigin.getValue().getPeriod());
    }

    private void onExternalToggle(ToggleEvent aOrigin)
    {
        // Events that name this panel as their source are ignored, so only other panels mirror the
        // change.
        if (aOrigin.getSource() == this) return;

        dataView.setToggled(aOrigin.getValue());
    }

    private void onExternalData(PerformanceDataTypeEvent aOrigin)
    {
        // The same self-source check as onExternalToggle, applied to data type changes.
        if (aOrigin.getSource() == this) return;

        dataView.setDataType(aOrigin.getValue());
    }

    private void onCurrencyChanged(PerformanceCurrencyEvent aOrigin)
    {
        dataView.setCurrency(aOrigin.getValue().getCurrency());
    }

    
    // ==========================
    // static dispatch helper functions, to bypass private scopes
    static void dispatchSelection(PerformancePanel aCaller, SelectionToggleEvent aOrigin)
    {
        aCaller.onDataSelected(aOrigin);
    }

    static void dispatchReset(PerformancePanel aCaller, ResetEvent aOrigin)
    {
        aCaller.resetView(aOrigin);
    }

    static void dispatchDataUpdate(PerformancePanel aCaller, DataUpdatedEvent aOrigin)
    {
        aCaller.onDataUpdated(aOrigin);
    }

    static void dispatchPeriodChange(PerformancePanel aCaller, PerformancePeriodEvent aOrigin)
    {
        aCaller.onPeriodChanged(aOrigin);
    }
    
    

    static void dispatchLoadDefaults(PerformancePanel aCaller)
    {
        aCaller.loadDefaults();
    }

    /**
     * Returns the live data view field itself, not a wrapper, so callers act directly on what this
     * panel displays.
     */
    static PerformanceFiguresPanel getDataView(PerformancePanel aCaller)
    {
        return aCaller.dataView;
    }

    static void dispatchExternalToggle(PerformancePanel aCaller, ToggleEvent aOrigin)
    {
        aCaller.onExternalToggle(aOrigin);
    }

    static void dispatchExternalData(PerformancePanel aCaller, PerformanceDataTypeEvent aOrigin)
    {
        aCaller.onExternalData(aOrigin);
    }

    static void dispatchCurrencyChange(PerformancePanel aCaller, PerformanceCurrencyEvent aOrigin)
    {
        aCaller.onCurrencyChanged(aOrigin);
    }

    public static void setSuppressEvents(boolean aVal)
    {
        suppressEvents = aVal;
    }

    public static boolean isSuppressEvents()
    {
        return suppressEvents;
    }

    public static boolean isEventsEnabled()
    {
        // The inverse of the shared suppression flag.
        return !isSuppressEvents();
    }

}
