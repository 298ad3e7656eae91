/*
 * Visitor for list filters. When getFlags() is null, it acts only on a ListFilter used in the
 * given advanced filter. For each such filter it builds a sidecar editor, loads the filter's
 * values into it, and applies them back to the advanced filter.
 */
package feature.pb.data;

import feature.pb.ui.sidecar.SidecarFilterEditor;
import feature.pb.ui.sidecar.SidecarFilterSupport;

import scanner.AdvancedFilter;
import scanner.filter.FilterVisitor;
import scanner.filter.ListFilter;

class SidecarFilterListener extends FilterVisitor {
    final FilterRegistry owner;
    final AdvancedFilter filter;

    SidecarFilterListener(FilterRegistry registry, AdvancedFilter advancedFilter) {
        this.owner = registry;
        this.filter = advancedFilter;
    }

    @Override
    public void visit(ListFilter listFilter) {
        if (BacktestingToolTemplate.getFlags() == null && !listFilter.isUsedIn(this.filter)) {
            return;
        }
        SidecarFilterEditor builder = SidecarFilterSupport.createEditor(listFilter);
        SidecarFilterSupport.loadValues(builder, listFilter, this.filter);
        SidecarFilterSupport.applyValues(builder, listFilter, this.filter, false);
    }
}
