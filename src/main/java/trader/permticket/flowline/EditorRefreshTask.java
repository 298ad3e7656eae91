/*
 * Pushes the attribute source into the extended entry panel of the orders panel that holds the
 * container. Outside test mode it looks up the orders panel from the container and finds an
 * ExtendedEntryPanel inside it. It returns early if either lookup gives null or the entry panel
 * already contains the attribute. In test mode these checks are skipped and the orders panel
 * itself is passed as the entry panel.
 */
package trader.permticket.flowline;

import java.awt.Component;
import java.awt.Container;

import qmor.orderui.OrdersPanel;

import trader.common.ComponentFactory;
import trader.extendedentry.attached.ExtendedEntryPanel;
import trader.order.proc.AttributeSource;

final class EditorRefreshTask
    implements Runnable
{
    final Container container;
    final AttributeSource processor;

    /**
     * Creates a new refresh task instance.
     * @param container container
     * @param processor processor
     */
    EditorRefreshTask(
        Container container,
        AttributeSource processor)
    {
        this.container = container ;
        this.processor = processor;
    }

    /* 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        boolean testMode = OrderTicketPanel.isTestMode();
        OrdersPanel panel = OrdersPanel.forComponent(container);
        Component found = panel;
        if (!testMode) {
            if (found == null)
                return;
            found = ComponentFactory.findComponent(panel, ExtendedEntryPanel.class);
        }
        ExtendedEntryPanel ee = (ExtendedEntryPanel) found;
        if (!testMode) {
            if (ee == null)
                return;
            // Skips the update when the entry panel already holds this processor's attribute.
            if (OrderTicketPanel.containsAttribute(ee, processor))
                return;
        }
        OrderTicketPanel.updateAttribute(ee, processor);
    }
}
