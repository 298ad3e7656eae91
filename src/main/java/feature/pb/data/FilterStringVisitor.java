/*
 * Builds a pattern string from the filters it visits. Range filters contribute their range text
 * and simple filters contribute their field name. Each part is tagged with the suffix in
 * parentheses, and parts are separated by "|". The other listed filter types have empty overrides,
 * so they add nothing.
 */
package feature.pb.data;

import jutils.Log;

import scanner.filter.ContractsFilter;
import scanner.filter.FilterVisitor;
import scanner.filter.InvestmentRuleSortingFilter;
import scanner.filter.ListFilter;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;
import scanner.filter.SwitchFilter;
import scanner.filter.TreeFilter;
import scanner.filter.TripleComboFilter;
import scanner.filter.VirtualFilter;

/**
 * Builds a pattern string of field names joined by "|", each followed by the suffix in parentheses.
 */
class FilterStringVisitor extends FilterVisitor {

    private final String suffix;
    private final StringBuilder builder = new StringBuilder();

    private String getResult() {
        return builder.toString();
    }

    private FilterStringVisitor(String mode) {
        this.suffix = mode;
    }

    @Override
    public void visit(RangeFilter filter) {
        appendPart(filter.getRangeText());
    }

    @Override
    public void visit(SimpleFilter filter) {
        // A simple filter without a field adds no part.
        if (filter.getField() != null) {
            appendPart(filter.getField().getName());
        }
    }

    /**
     * The filter types from here on are deliberately skipped and leave the pattern unchanged.
     */
    @Override
    public void visit(TripleComboFilter filter) {
    }

    @Override
    public void visit(VirtualFilter filter) {
    }

    @Override
    public void visit(TreeFilter filter) {
    }

    @Override
    public void visit(ListFilter filter) {
    }

    @Override
    public void visit(SwitchFilter filter) {
    }

    @Override
    public void visit(InvestmentRuleSortingFilter filter) {
    }

    @Override
    public void visit(ContractsFilter filter) {
    }

    private void appendPart(String part) {
        // Empty parts are dropped, so no empty entry or stray separator appears.
        boolean e = Log.isEmpty(part);
        if (!e) {
            // The separator goes only between parts; for example, names "a" and "b" with suffix
            // "x" give "a(x)|b(x)".
            if (builder.length() > 0) {
                builder.append("|");
            }
            builder.append(part);
            builder.append("(").append(suffix).append(")");
        }
    }

}
