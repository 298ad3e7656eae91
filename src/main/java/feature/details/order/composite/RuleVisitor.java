/*
 * Node action that attaches one rule as the condition of the attribute nodes it visits.
 */
package feature.details.order.composite;

import feature.details.common.DetailNode;
import feature.details.common.itr.NodeAction;
import feature.details.common.rule.Rule;
import feature.details.order.AttributeOrderNode;

class RuleVisitor implements NodeAction
{
    final Rule rule;
    final SourceNode owner;

    RuleVisitor(final SourceNode manager, final Rule imple) {
        this.owner = manager;
        this.rule = imple;
    }

    @Override
    public void visit(final DetailNode o) {
        final boolean b = FlowControl.secondary() != 0;
        DetailNode timeSalesData = o;
        // With the secondary flag zero, the owner's source node and any node that is not an
        // AttributeOrderNode are skipped, so only other attribute nodes get the rule as their
        // condition.
        if (!b) {
            if (timeSalesData == SourceNode.getSource(this.owner)) {
                return;
            }
            timeSalesData = o;
        }
        if (!b) {
            if (!(timeSalesData instanceof AttributeOrderNode)) {
                return;
            }
            timeSalesData = o;
        }
        ((AttributeOrderNode)timeSalesData).setCondition(this.rule);
    }
}
