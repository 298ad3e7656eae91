/*
 * Lets an ActivitySection act as a single focus stop. Forward, first, last and default traversal
 * all return the section's first focus component, and backward traversal always returns null. When
 * the manager's symbol list is empty every query returns null, so focus skips the section.
 */
package feature.fx.cell;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

final class ListFocusTraversalPolicy extends FocusTraversalPolicy {

    final ActivitySection owner;

    @Override
    public Component getComponentBefore(Container aContainer, Component aComponent) {
        // Backward traversal never selects a component inside the section.
        return null;
    }

    @Override
    public Component getComponentAfter(Container aContainer, Component aComponent) {
        int[] flags = OrderCell.getFlags();
        ActivitySection currencyPriceMgr = this.owner;
        if (flags != null) {
            // Checked on each query, so symbols added or removed later change the answer at once;
            // with, say, three symbols the first focus component is returned no matter which
            // component asked.
            if (ActivitySection.getManager(currencyPriceMgr).getSymbols().isEmpty()) return null;
            currencyPriceMgr = this.owner;
        }
        return ActivitySection.getFirstFocus(currencyPriceMgr);
    }

    private ListFocusTraversalPolicy(ActivitySection currencyPriceMgr) {
        this.owner = currencyPriceMgr;
    }

    @Override
    public Component getFirstComponent(Container aContainer) {
        int[] flags = OrderCell.getFlags();
        ActivitySection currencyPriceMgr = this.owner;
        if (flags != null) {
            if (ActivitySection.getManager(currencyPriceMgr).getSymbols().isEmpty()) return null;
            currencyPriceMgr = this.owner;
        }
        return ActivitySection.getFirstFocus(currencyPriceMgr);
    }

    @Override
    public Component getDefaultComponent(Container aContainer) {
        int[] flags = OrderCell.getFlags();
        ActivitySection currencyPriceMgr = this.owner;
        if (flags != null) {
            if (ActivitySection.getManager(currencyPriceMgr).getSymbols().isEmpty()) return null;
            currencyPriceMgr = this.owner;
        }
        return ActivitySection.getFirstFocus(currencyPriceMgr);
    }

    ListFocusTraversalPolicy(ActivitySection currencyPriceMgr, AccessMarkerD accessMarkerD) {
        this(currencyPriceMgr);
    }

    @Override
    public Component getLastComponent(Container aContainer) {
        int[] flags = OrderCell.getFlags();
        ActivitySection currencyPriceMgr = this.owner;
        if (flags != null) {
            if (ActivitySection.getManager(currencyPriceMgr).getSymbols().isEmpty()) return null;
            currencyPriceMgr = this.owner;
        }
        // Last equals first because the section offers only one stop.
        return ActivitySection.getFirstFocus(currencyPriceMgr);
    }
}
