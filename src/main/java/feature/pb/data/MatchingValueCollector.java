/*
 * Visits list, switch, sort and simple filters, routing each to one shared check. For every combo
 * value of the filter's field whose code is among the wanted codes but whose permission refuses
 * this filter, the value is added to the collected list. Both lists belong to the caller: wanted
 * is only read, and collected is appended to.
 */
package feature.pb.data;

import java.util.List;

import scanner.filter.AbstractField;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.FilterVisitor;
import scanner.filter.InvestmentRuleSortingFilter;
import scanner.filter.ListFilter;
import scanner.filter.SimpleFilter;
import scanner.filter.SwitchFilter;

/**
 * Collects the wanted combo values that the visited filter's permissions do not allow.
 */
class MatchingValueCollector extends FilterVisitor {

    /**
     * Raw lists: wanted holds codes compared against each combo value's code, while collected
     * receives the ComboValue objects themselves, not codes.
     */
    final List wanted;
    final List collected;

    MatchingValueCollector(List wanted, List collected) {
        this.wanted = wanted;
        this.collected = collected;
    }

    @Override
    public void visit(ListFilter filter) {
        collectMatching(filter);
    }

    @Override
    public void visit(SwitchFilter filter) {
        collectMatching(filter);
    }

    @Override
    public void visit(InvestmentRuleSortingFilter filter) {
        collectMatching(filter);
    }

    @Override
    public void visit(SimpleFilter filter) {
        collectMatching(filter);
    }

    private void collectMatching(SimpleFilter filter) {
        AbstractField abf = filter.getField();
        // Fields that are not combos contribute nothing.
        if (abf instanceof ComboField) {
            for (ComboValue v : ((ComboField) abf).getValues()) {
                boolean matched = wanted.contains(v.getCode());
                boolean allowed = v.getPermission().allows(filter);
                // For example, with wanted {"A"}, a value "A" whose permission refuses the filter
                // is collected, while an allowed "A" or a refused "B" is not.
                if (matched && !allowed) {
                    collected.add(v);
                }
            }
        }
    }

}
