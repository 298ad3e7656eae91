package feature.fx.cell;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * A part of a cell whose keyboard focus goes head, middle, tail: the head is the cell's panel, the
 * middle and the tail sit on a page that shows while the panel is expanded.
 */
class FocusGroup extends BaseCell {

    private final CellPanel head;
    private final FocusGroupPage page = new FocusGroupPage(new BorderLayout());
    private final Component middle;
    private final Component tail;

    FocusGroup(OrderCell cell, Component middle, Component tail) {
        super(cell);
        setLayout(new BorderLayout());
        setOpaque(false);
        this.head = new CellPanel(this);
        this.middle = middle;
        this.tail = tail;
        page.add(middle, BorderLayout.CENTER);
        page.add(tail, BorderLayout.SOUTH);
        page.setVisible(false);
        add(head, BorderLayout.NORTH);
        add(page, BorderLayout.CENTER);
        setFocusCycleRoot(true);
        setFocusTraversalPolicy(new CellFocusTraversalPolicy(this, null));
    }

    static CellPanel getHead(FocusGroup group) {
        return group.head;
    }

    static Component getMiddle(FocusGroup group) {
        return group.middle;
    }

    static Component getTail(FocusGroup group) {
        return group.tail;
    }

    static FocusGroupPage getPage(FocusGroup group) {
        return group.page;
    }
}
