/*
 * Steers keyboard focus through a FocusGroup of head, middle and tail panels. Forward traversal
 * goes head to middle to tail only while the group's page is visible. Backward from the head hands
 * over to the host's previous cell. Any other component resolves to its enclosing CellPanel, which
 * is activated before it is returned, so querying the policy changes which panel is active, not
 * only which component is next.
 */
package feature.fx.cell;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import javax.swing.SwingUtilities;

final class CellFocusTraversalPolicy extends FocusTraversalPolicy {

    final FocusGroup group;

    @Override
    public Component getComponentAfter(Container aContainer, Component aComponent) {
        int[] flags = OrderCell.getFlags();
        Container container = aContainer;
        FocusGroup focusGroup = this.group;
        search: {
            if (flags != null) {
                // With a hidden page the head falls through: the middle test below also fails for
                // the head, so the head's enclosing CellPanel is returned instead of the middle.
                if (container == focusGroup && aComponent == FocusGroup.getHead(this.group)) {
                    container = FocusGroup.getPage(this.group);
                    if (flags != null) {
                        if (((FocusGroupPage) container).isVisible()) return FocusGroup.getMiddle(this.group);
                        container = aContainer;
                    }
                } else {
                    container = aContainer;
                }
                if (flags == null) break search;
                focusGroup = this.group;
            }
            if (container == focusGroup && aComponent == FocusGroup.getMiddle(this.group)) {
                container = FocusGroup.getPage(this.group);
                if (flags != null) {
                    if (((FocusGroupPage) container).isVisible()) return FocusGroup.getTail(this.group);
                    container = SwingUtilities.getAncestorOfClass(CellPanel.class, aComponent);
                }
            } else {
                container = SwingUtilities.getAncestorOfClass(CellPanel.class, aComponent);
            }
        }
        // Null when aComponent is not inside a CellPanel, in which case no next component is
        // offered.
        CellPanel cellPanel = (CellPanel) container;
        if (flags != null) {
            if (cellPanel == null) return null;
            cellPanel.activate();
        }
        return cellPanel;
    }

    CellFocusTraversalPolicy(FocusGroup focusGroup, AccessMarkerC accessMarkerC) {
        this(focusGroup);
    }

    @Override
    public Component getDefaultComponent(Container aContainer) {
        return FocusGroup.getHead(this.group);
    }

    @Override
    public Component getComponentBefore(Container aContainer, Component aComponent) {
        int[] flags = OrderCell.getFlags();
        Container container = aContainer;
        FocusGroup focusGroup = this.group;
        search: {
            if (flags != null) {
                if (container == focusGroup && aComponent == FocusGroup.getHead(this.group)) {
                    // The host moves focus to the previous cell itself, so null is returned and
                    // this policy picks nothing.
                    this.group.getOrderCell().getHost().focusPreviousCell();
                    return null;
                }
                container = aContainer;
                if (flags == null) break search;
                focusGroup = this.group;
            }
            // Tail always goes back to middle, without the page-visibility check used going
            // forward.
            if (container == focusGroup && aComponent == FocusGroup.getTail(this.group)) {
                return FocusGroup.getMiddle(this.group);
            }
            container = SwingUtilities.getAncestorOfClass(CellPanel.class, aComponent);
        }
        CellPanel cellPanel = (CellPanel) container;
        if (flags != null) {
            if (cellPanel != null) {
                cellPanel.activate();
                return cellPanel;
            }
            // A component outside any CellPanel falls back to the head.
            cellPanel = FocusGroup.getHead(this.group);
        }
        return cellPanel;
    }

    private CellFocusTraversalPolicy(FocusGroup focusGroup) {
        this.group = focusGroup;
    }

    @Override
    public Component getFirstComponent(Container aContainer) {
        return FocusGroup.getHead(this.group);
    }

    @Override
    public Component getLastComponent(Container aContainer) {
        int[] flags = OrderCell.getFlags();
        FocusGroup focusGroup = this.group;
        if (flags != null) {
            // Last is the tail while the page shows, otherwise the head, matching where forward
            // traversal stops.
            if (FocusGroup.getPage(focusGroup).isVisible()) return FocusGroup.getTail(this.group);
            focusGroup = this.group;
        }
        return FocusGroup.getHead(focusGroup);
    }
}
