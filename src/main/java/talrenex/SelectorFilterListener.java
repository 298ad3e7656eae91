/*
 * Reacts to a selector view change by applying a feature filter to the owner's column collection.
 * When the filter is applied, it resets and rebuilds the collection and then notifies the owner
 * through onColumnsChanged. equals compares the manager by identity and the filter by value, so
 * two listeners built for the same manager and filter compare equal.
 */
package talrenex;

import feature.selector.FeatureKey;
import feature.selector.SelectorListener;
import feature.selector.ViewChangeListener;

class SelectorFilterListener implements ViewChangeListener
{
    final ExecTableColumnMgr owner;
    private final FeatureKey filter;
    private final ExecTableColumnMgr manager;
    
    public SelectorFilterListener(final ExecTableColumnMgr owner, final ExecTableColumnMgr manager, final FeatureKey filter) {
        this.owner = owner;
        this.manager = manager;
        this.filter = filter;
    }
    
    @Override
    public void onViewChanged(final SelectorListener selectorListener) {
        final int u = ControlFlags.primary();
        ExecTableColumnCollection execTableColumnCollection = ExecTableColumnMgr.getCollection(this.owner);
        apply: {
            if (u == 0) {
                // A false result from applyFilter means nothing is reset, rebuilt or reported.
                if (!execTableColumnCollection.applyFilter(this.filter)) {
                    break apply;
                }
                ExecTableColumnMgr.getCollection(this.owner).reset();
                // Fetched again after reset, so the rebuild acts on whatever collection the
                // manager holds afterwards.
                execTableColumnCollection = ExecTableColumnMgr.getCollection(this.owner);
            }
            execTableColumnCollection.rebuild();
            this.owner.onColumnsChanged();
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        final int u = ControlFlags.primary();
        final boolean b = o instanceof SelectorFilterListener;
        boolean b2 = b;
        compare: {
            if (u == 0) {
                if (!b) {
                    break compare;
                }
                final SelectorFilterListener selectorFilterListener = (SelectorFilterListener)o;
                // Managers compare by reference; filters compare with equals.
                boolean b3 = this.manager == selectorFilterListener.manager;
                if (u == 0) {
                    if (!b3) {
                        b2 = false;
                        break compare;
                    }
                    b3 = this.filter.equals(selectorFilterListener.filter);
                }
                b2 = b3;
            }
        }
        return b2;
    }
}
