/*
 * Finds the order ticket panel editing the same order as the attribute source and has its editor
 * fire an extended popup request. It then schedules a PopupRequestTask built from this visitor
 * through ActivityTimer with the value 500. Outside test mode the shared AtomicBoolean limits this
 * to one panel: the first match sets it, and later visits return early. In test mode the order is
 * not compared and the flag is never set, so every panel visited fires.
 */
package trader.permticket.flowline;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.atomic.AtomicBoolean;

import trader.order.proc.AttributeSource;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.traverse.ComponentVisitor;

final class PopupRequestVisitor
    implements ComponentVisitor
{
    final AtomicBoolean applied;
    final AttributeSource processor;
    final Container container;

    /**
     * Creates a new visitor instance.
     * @param applied applied
     * @param processor processor
     * @param container container
     */
    PopupRequestVisitor(
        AtomicBoolean applied,
        AttributeSource processor,
        Container container)
    {
        this.applied = applied;
        this.processor = processor;
        this.container = container;
    }

    /* 
     * @see twslaunch.trader.common.traverse.ComponentVisitor#visit(java.awt.Component)
     */
    @Override
    public void visit(Component comp)
    {
        boolean testMode = OrderTicketPanel.isTestMode();

        boolean skipped = applied.get();
        if (testMode) {
            if (skipped || !(comp instanceof OrderTicketPanel))
                return;
        }
        else if (skipped || !(comp instanceof OrderTicketPanel))
            return;

        OrderTicketPanel panel = (OrderTicketPanel) comp;
        FlowLineOrderEditor editor = panel.getOrderContext();
        if (!testMode) {
            // Identity check on the order object; panels for other orders are left alone.
            if (editor.getOrder() != processor.getOrder())
                return;
            // Set before firing so that later visits in the same traversal see it and stop.
            applied.set(true);
            editor = panel.getOrderContext();
        }

        editor.fireEvent(FlowLineOrderEditorEvent.Type.EXTENDED_POPUP_REQUEST);

        ActivityTimer.schedule(500, new PopupRequestTask(this));
    }

    /* 
     * @see twslaunch.trader.common.traverse.ComponentVisitor#skip(java.awt.Component)
     */
    @Override
    public void skip(Component comp)
    {
    }
}
