package feature.integratedticket.multisplit;

import java.util.EventObject;

/**
 * A panel of a MultiSplitPane collapsed or came back: the divider it lies beside, on which side
 * of that divider it lies (0 before it, 1 after it), and whether it is collapsed now.
 */
public class SplitEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    private final SplitDivider divider;
    private final int side;
    private final boolean collapsed;

    public SplitEvent(MultiSplitPane source, SplitDivider divider, int side, boolean collapsed) {
        super(source);
        this.divider = divider;
        this.side = side;
        this.collapsed = collapsed;
    }

    public SplitDivider getDivider() {
        return divider;
    }

    public int getSide() {
        return side;
    }

    public boolean isCollapsed() {
        return collapsed;
    }
}
