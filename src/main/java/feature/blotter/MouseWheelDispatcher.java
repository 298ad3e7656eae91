/*
 * Global AWT listener that casts every event to MouseWheelEvent, so it must be registered for
 * wheel events only. It passes each event to one of two adapters, both created once with this
 * dispatcher as their owner.
 */
package feature.blotter;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;

import veldaren.massedit.EditableField;

class MouseWheelDispatcher implements AWTEventListener {
    private final MouseAdapter mouseAdapter;
    private final MouseAdapter wheelAdapter;
    final BlotterPanel owner;

    MouseWheelDispatcher(BlotterPanel blotterPanel) {
        this.owner = blotterPanel;
        this.mouseAdapter = new BlotterWheelAdapter(this);
        this.wheelAdapter = new MassEditWheelAdapter(this);
    }

    @Override
    public void eventDispatched(AWTEvent aWTEvent) {
        int n = BlotterController.mode();
        boolean bl = aWTEvent.getSource() instanceof BlotterTableView;
        // With a nonzero mode, events from a BlotterTableView go only to the table adapter and
        // return here. EditableField sources go to the mass-edit adapter, and events from any
        // other source are dropped.
        if (n != 0) {
            if (bl) {
                this.mouseAdapter.mouseWheelMoved((MouseWheelEvent) aWTEvent);
                if (n != 0) {
                    return;
                }
            }
            bl = aWTEvent.getSource() instanceof EditableField;
        }
        if (bl) {
            this.wheelAdapter.mouseWheelMoved((MouseWheelEvent) aWTEvent);
        }
    }
}
