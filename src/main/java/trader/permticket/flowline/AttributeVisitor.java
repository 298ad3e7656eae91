/*
 * Walks components to find the order ticket panel whose editor holds the same order object as the
 * attribute source, and brings the given attribute's column into view there. The shared
 * AtomicBoolean carries state across visits. Outside test mode, the first matching panel that has
 * the column sets the flag, and later visits return at once. In test mode the flag works the other
 * way: visits pass only after it is set. Algo attributes and components that are not panels are
 * ignored outside test mode.
 */
package trader.permticket.flowline;

import norrivio.Attribute;
import norrivio.algo.AlgoAttribute;

import java.awt.Component;
import java.util.concurrent.atomic.AtomicBoolean;

import trader.order.proc.AttributeSource;

import twslaunch.trader.common.traverse.ComponentVisitor;

final class AttributeVisitor
    implements ComponentVisitor
{
    final AtomicBoolean applied;
    final Attribute attribute;
    final AttributeSource processor;

    /**
     * Creates a new visitor instance.
     * @param applied applied
     * @param attribute attribute
     * @param processor processor
     */
    AttributeVisitor(
        AtomicBoolean applied,
        Attribute attribute,
        AttributeSource processor)
    {
        this.applied = applied;
        this.attribute = attribute;
        this.processor = processor;
    }

    /* 
     * @see twslaunch.trader.common.traverse.ComponentVisitor#visit(java.awt.Component)
     */
    @Override
    public void visit(Component comp)
    {
        boolean testMode = OrderTicketPanel.isTestMode();
        // The flag is read once here, so setting it later in this call doesn't change which branch
        // runs.
        boolean applied = this.applied.get();
        if (testMode) {
            if (!applied)
                return;
        }
        else if (applied
                || attribute instanceof AlgoAttribute
                || !(comp instanceof OrderTicketPanel))
            return;

        OrderTicketPanel panel = (OrderTicketPanel) comp;
        FlowLineOrderEditor editor = panel.getOrderContext();
        if (!testMode && editor == null)
            return;
        // Identity comparison, so only the panel editing this exact order object is touched.
        if (editor.getOrder() != processor.getOrder())
            return;

        boolean hasColumn = panel.hasColumn(attribute);
        if (testMode) {
            if (hasColumn)
                panel.scrollToColumn(attribute);
        }
        else if (hasColumn) {
            this.applied.set(true);
            // Outside test mode, scrolling happens only for extended attributes, even though the
            // flag is set for any attribute with a column.
            if (OrderTicketPanel.isExtendedAttribute(attribute))
                panel.scrollToColumn(attribute);
        }
    }

    /* 
     * @see twslaunch.trader.common.traverse.ComponentVisitor#skip(java.awt.Component)
     */
    @Override
    public void skip(Component comp)
    {
    }
}
