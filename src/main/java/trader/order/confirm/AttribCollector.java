package trader.order.confirm;

import java.util.List;
import java.util.Set;

import feature.details.common.itr.CustomAttribListVisitor;

import trader.order.confirm.attribs.AttributeDescriptor;
import trader.order.confirm.attribs.AttributeVisitor;

/**
 * Collects the rows of the order panel's attribute list: every attribute of the order but those
 * the panel shows in its own cells, the scale attributes only for a scale order, and only the
 * attributes the panel names when it names some.
 */
class AttribCollector extends CustomAttribListVisitor {

    private final OrderConfirmPanel panel;
    private final List<AttributeDescriptor> rows;

    AttribCollector(OrderConfirmPanel panel, List<AttributeDescriptor> rows) {
        this.panel = panel;
        this.rows = rows;
    }

    /** The rows the leaf visitor makes of the order's attributes come to the collector. */
    @Override
    public void setLeafVisitor(AttributeVisitor leafVisitor) {
        super.setLeafVisitor(leafVisitor);
        leafVisitor.setTarget(this::collect);
    }

    private void collect(AttributeDescriptor row) {
        Class<?> type = row.getAttribute().getClass();
        Set<?> named = OrderConfirmPanel.getAttribClasses(panel);
        if (OrderConfirmPanel.getBasicAttribClasses().contains(type)
                || (OrderConfirmPanel.getScaleAttribClasses().contains(type) && !panel.order().isScale())
                || (named != null && !named.contains(type))) {
            return;
        }
        rows.add(row);
    }
}
