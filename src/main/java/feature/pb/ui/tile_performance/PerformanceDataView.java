/*
 * Figures panel for the performance tile. After its base class handles a toggle or a data type
 * choice, it publishes that change on the EventBus as a ToggleEvent or PerformanceDataTypeEvent,
 * with the owning PerformancePanel attached.
 */
package feature.pb.ui.tile_performance;

import feature.event.EventBus;
import feature.pb.data.PerformanceDataType;
import feature.pb.ui.PerformanceFiguresPanel;
import feature.pb.ui.tile_events.PerformanceDataTypeEvent;
import feature.pb.ui.tile_events.ToggleEvent;

import jutils.Log;

class PerformanceDataView extends PerformanceFiguresPanel
{
    /**
     * The panel attached to each event published here, which lets PerformancePanel recognise
     * events it is itself the source of.
     */
    final PerformancePanel owner;

    PerformanceDataView(PerformancePanel aCaller)
    {
        super();
        this.owner = aCaller;
    }

    @Override
    protected void onToggled(boolean val)
    {
        super.onToggled(val);

        // The event is published only after super has applied the toggle.
        EventBus.publish(new ToggleEvent(owner, val));
    }

    @Override
    protected void onDataTypeSelected(PerformanceDataType val)
    {
        super.onDataTypeSelected(val);

        boolean $isEventsEnabled = PerformancePanel.isEventsEnabled();
        EventBus.publish(new PerformanceDataTypeEvent(owner, val));
        if (Log.getGuard() != null) PerformancePanel.setSuppressEvents(!$isEventsEnabled);
    }
}
