/*
 * Walks a filter with the visitor pattern and appends readable text for each visited filter to one
 * shared builder, which getResult reads. Values come from the template's lookup, keyed by field
 * name or criteria key. Combo codes become their display strings. A combo list holding several
 * "|"-separated codes is summarized as the all or some text. A ranking sort filter whose criteria
 * is embedded hands off to the registry's filter of that name, visited with this same instance.
 */
package feature.pb.data;

import jutils.Log;

import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.AbstractNumberField;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.FilterVisitor;
import scanner.filter.InvestmentRuleSortingFilter;
import scanner.filter.ListFilter;
import scanner.filter.SimpleFilter;
import scanner.filter.SliderField;
import scanner.filter.TripleComboFilter;

import trader.common.tag.TagType;

/**
 * Builds a readable description of a filter's values.
 */
class FilterDescriptionBuilder extends FilterVisitor {

    private final BacktestingToolTemplate template;
    private final FilterRegistry filters;
    /**
     * Accumulates across every visit and is never cleared, so reusing one instance concatenates
     * the descriptions of everything it has visited.
     */
    private final StringBuilder builder = new StringBuilder();

    FilterDescriptionBuilder(BacktestingToolTemplate template, FilterRegistry filters) {
        this.template = template;
        this.filters = filters;
    }

    String getResult() {
        return builder.toString();
    }

    @Override
    public void visit(SimpleFilter filter) {
        AbstractField abf = filter.getField();
        appendValue(abf, template.getLookup().lookup(abf.getName()));
    }

    @Override
    public void visit(InvestmentRuleSortingFilter filter) {
        String criteria = template.getLookup().lookup(filter.getCriteriaKey());
        // The registry filter is visited by this same builder, so its text lands in the same
        // result; if the registry has no such filter, nothing is appended.
        if ("BT_EMBEDDED_RANKING_CRITERIA".equals(criteria)) {
            AbstractFilter other = filters.findFilter("BT_EMBEDDED_RANKING_CRITERIA");
            if (other != null) {
                other.accept(this);
            }
        } else if ("BT_MARKET_CAP_CRITERIA".equals(criteria)) {
            builder.append(TagType.MARKET_CAP.getText());
        } else if ("BT_FUNDAMENTALS_CRITERIA".equals(criteria)) {
            builder.append(TagType.FUNDAMENTALS.getText());
        } else {
            // Appending the empty string leaves the result unchanged, so unknown criteria add no
            // text.
            builder.append("");
        }
    }

    @Override
    public void visit(TripleComboFilter filter) {
        AbstractField abf = filter.getTripleField();
        String value = template.getLookup().lookup(abf.getName());
        appendValue(filter.getTripleField(), value);
    }

    @Override
    public void visit(ListFilter filter) {
        AbstractField abf = filter.getField();
        String format = template.getLookup().lookup(abf.getName());
        // The single-value path is taken when the lookup is empty, the field is not a combo, or
        // the text has no "|" separator.
        if (!Log.isNotEmpty(format)
                || !(abf instanceof ComboField)
                || !format.contains("|")) {
            appendValue(abf, format);
            return;
        }
        String[] vals = Log.split(format, "|");
        if (vals.length > 1) {
            // Counts only the combo's real choices; a synthetic "all" entry is excluded. For
            // example, five values including the synthetic one give max 4, so "a|b|c|d" yields the
            // all text and "a|b" yields the some text.
            int max = ((ComboField) abf).hasSyntheticAllValue()
                    ? ((ComboField) abf).getValues().size() - 1 : ((ComboField) abf).getValues().size();
            builder.append(vals.length == max ? TagType.ALL.getText() : TagType.SOME.getText());
        } else {
            appendValue(abf, format);
        }
    }

    private void appendValue(AbstractField abf, String val) {
        // An empty looked-up value appends nothing for any field type.
        boolean e = Log.isEmpty(val);
        if (!e) {
            if (abf instanceof ComboField) {
                // Codes are mapped to their combo display text; a code the combo does not know
                // appends nothing.
                ComboValue cv = ((ComboField) abf).getValues().findByCode(val);
                if (cv != null) {
                    String p = cv.toDisplayString();
                    builder.append(p != null ? p : "");
                }
            } else if (abf instanceof AbstractNumberField) {
                AbstractNumberField af = (AbstractNumberField) abf;
                if (Log.isNotEmpty(val)) {
                    builder.append(val);
                } else if (Log.isNotEmpty(af.getValue())) {
                    builder.append(af.getValue());
                }
            } else if (abf instanceof SliderField) {
                SliderField ss = (SliderField) abf;
                if (Log.isNotEmpty(val)) {
                    builder.append(val);
                } else if (Log.isNotEmpty(ss.toDisplayString())) {
                    builder.append(ss.toDisplayString());
                }
            } else {
                builder.append(val);
            }
        }
    }

}
