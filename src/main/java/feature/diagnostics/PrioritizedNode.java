/*
 * Tree node that shows a RecordListener on one line, with its priority, a visible priority when
 * the listener has one, and a market data type. The short constructor uses TOP as the type, and
 * toString leaves TOP out.
 */
package feature.diagnostics;

import javax.swing.tree.TreeNode;

import jccp.MarketDataType;

import jclient.record.RecordListener;
import jclient.record.VisibleRecordListener;

public class PrioritizedNode extends SimpleNode {
    private RecordListener listener;
    private int priority;
    private MarketDataType marketDataType;
    private Integer visPriority;

    public PrioritizedNode(TreeNode parent, RecordListener listener, int priority) {
        this(parent, listener, priority, MarketDataType.TOP);
    }

    public PrioritizedNode(TreeNode parent, RecordListener listener, int priority, MarketDataType marketDataType) {
        super(parent);
        this.listener = listener;
        this.priority = priority;
        if (listener instanceof VisibleRecordListener) {
            // The visible priority is read once here, so later changes on the listener are not
            // shown.
            this.visPriority = ((VisibleRecordListener) listener).getVisPriority();
        } else {
            this.visPriority = null;
        }

        this.marketDataType = marketDataType;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // Example: a TOP node with priority 5 and no visible priority gives "class=<listener
        // class> priority=5 description=<listener text>".
        if (this.marketDataType != MarketDataType.TOP) {
            buf.append(this.marketDataType.name());
            buf.append(" ");
        }

        buf.append("class=");
        // Uses the full class name, and the listener's own toString gives the description. The
        // listener must be non-null.
        buf.append(this.listener.getClass().getName());
        buf.append(" priority=");
        buf.append(this.priority);

        if (this.visPriority != null) {
            buf.append(" visPriority=");
            buf.append(this.visPriority);
        }

        buf.append(" description=");
        buf.append(this.listener.toString());
        return buf.toString();
    }
}
