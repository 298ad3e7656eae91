/*
 * Walks scanner filter definitions as a visitor and copies each filter's preset value into an
 * AdvancedFilter as id-to-value parameters. Range filters contribute both their min and max
 * fields, and simple and switch filters their single field, all through addField, which picks the
 * value source by field type. List filters add their default combo entry through
 * ScanUtils.getListValue. The investment-rule sorting filter resolves its combo codes against the
 * FilterRegistry to find the chosen sort filter and its ranking order. Parameters are written only
 * into the AdvancedFilter passed at construction.
 */
package feature.pb.data;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.AbstractNumberField;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.DoubleField;
import scanner.filter.FilterVisitor;
import scanner.filter.InvestmentAmountField;
import scanner.filter.InvestmentRuleSortingFilter;
import scanner.filter.ListFilter;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;
import scanner.filter.SliderField;
import scanner.filter.SwitchFilter;

class AdvancedFilterVisitor extends FilterVisitor
{
    AdvancedFilterVisitor(FilterRegistry registry, AdvancedFilter filter)
    {
        definitions = registry;
        advancedFilter = filter;
    }

    @Override
    public void visit(RangeFilter filter)
    {
        addField(filter.getMinField());
        addField(filter.getMaxField());
    }

    @Override
    public void visit(SimpleFilter filter)
    {
        addField(filter.getField());
    }

    @Override
    public void visit(ListFilter filter)
    {
        // Only the default combo entry is written, and with no default the list filter adds no
        // parameter; the cast throws ClassCastException if a list filter's field is not a
        // ComboField.
        ComboField field = (ComboField) filter.getField();
        ComboValue comboValue = field.getValues().getDefaultValue();
        if (comboValue != null)
        {
            advancedFilter.addParameter(field.getId(), ScanUtils.getListValue(field, comboValue));
        }
    }

    @Override
    public void visit(InvestmentRuleSortingFilter filter)
    {
        ComboField filterValuesSetting = (ComboField) filter.getField();
        // Each combo value names another filter by code. Codes with no registry definition are
        // logged and skipped, and only values marked default write parameters.
        for (ComboValue value : filterValuesSetting.getValues())
        {
            AbstractFilter sortFilter = definitions.getFilter(value.getCode());
            if (sortFilter == null)
            {
                Log.err("Filter definition " + value.getCode() + " is missing in configuration");
                continue;
            }
            if (value.isDefault())
            {
                // The sort field gets the chosen filter's id: a default entry with code C whose
                // registry filter has id F yields sortFieldId=F.
                advancedFilter.addParameter(filter.getSortFieldId(), sortFilter.getId());
                String rankingCriteriaOrder = FilterRegistry.getRankingCriteriaOrder(sortFilter, definitions);
                if (Log.isNotEmpty(rankingCriteriaOrder))
                {
                    String rankFieldId = filter.getField().getId();
                    // The ranking order is normally keyed by this sorting filter's own field id.
                    // Only when the chosen filter has the id BT_EMBEDDED_RANKING_CRITERIA and is a
                    // ListFilter is it keyed by that list filter's field id instead. An empty
                    // order adds nothing.
                    if (Log.areEqual("BT_EMBEDDED_RANKING_CRITERIA", sortFilter.getId()) && sortFilter instanceof ListFilter)
                    {
                        rankFieldId = ((ListFilter) sortFilter).getField().getId();
                    }
                    advancedFilter.addParameter(rankFieldId, rankingCriteriaOrder);
                }
            }
        }
    }

    @Override
    public void visit(SwitchFilter filter)
    {
        addField(filter.getField());
    }

    /**
     * Each instanceof check is separate, so a field of several of these types adds one parameter
     * per matching check, and a field of none adds nothing. Values that Log.isNotEmpty rejects are
     * skipped.
     */
    private void addField(AbstractField field)
    {
        if (field instanceof ComboField)
        {
            ComboValue comboValue = ((ComboField) field).getValues().getDefaultValue();
            if (comboValue != null)
            {
                advancedFilter.addParameter(field.getId(), comboValue.getCode());
            }
        }

        if (field instanceof AbstractNumberField)
        {
            AbstractNumberField numberField = (AbstractNumberField) field;
            if (Log.isNotEmpty(numberField.getValue()))
            {
                advancedFilter.addParameter(numberField.getId(), numberField.getValue());
            }
        }

        if (field instanceof SliderField)
        {
            SliderField sliderField = (SliderField) field;
            if (Log.isNotEmpty(sliderField.toDisplayString()))
            {
                advancedFilter.addParameter(sliderField.getId(), sliderField.toDisplayString());
            }
        }

        // An investment amount is written twice with the same value, once under the wrapper
        // field's id and once under its inner amount field's id. A missing inner field adds
        // nothing.
        if (!(field instanceof InvestmentAmountField))
        {
            return;
        }
        InvestmentAmountField countAmount = (InvestmentAmountField) field;
        DoubleField amountField = countAmount.getAmountField();
        if (amountField == null)
        {
            return;
        }
        amountField = countAmount.getAmountField();
        if (Log.isNotEmpty(amountField.getValue()))
        {
            advancedFilter.addParameter(countAmount.getId(), countAmount.getAmountField().getValue());
            advancedFilter.addParameter(countAmount.getAmountField().getId(), countAmount.getAmountField().getValue());
        }
    }

    final AdvancedFilter advancedFilter;
    final FilterRegistry definitions;
}
