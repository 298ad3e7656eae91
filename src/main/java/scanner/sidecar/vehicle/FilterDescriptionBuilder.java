package scanner.sidecar.vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jutils.Log;
import scanner.AdvancedFilter;
import scanner.FilterData;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.AbstractNumberField;
import scanner.filter.FilterVisitor;
import scanner.filter.ListFilter;
import scanner.filter.RangeFilter;
import scanner.filter.SimpleFilter;
import scanner.filter.SwitchFilter;

/**
 * This builds a textual list representing all of the filters found in a filter
 * set.  The list indicates which filters are currently active.
 */
public class FilterDescriptionBuilder extends FilterVisitor
{

    /**
     * This is the map that will hold the filters and their description keyed
     * to their short names.
     */
    private final Map<String, String> descriptions;

    /**
     * This is the advanced filter used to look up the display values for the
     * field descriptions.
     */
    private final AdvancedFilter advancedFilter;

    /**
     * Creates a new FilterDescriptionBuilder
     *
     * @param filters this is the list of filters that are active.
     * @param advancedFilter this is the advanced filter used to produce the
     * values to display.
     */
    public FilterDescriptionBuilder(final Collection<AbstractFilter> filters, final AdvancedFilter advancedFilter)
    {
        final int flag = ControlFlags.skipFlag();
        descriptions = new HashMap<String, String>();
        this.advancedFilter = advancedFilter;
        // Each filter dispatches to the matching visit overload, which fills descriptions. With
        // skipFlag() nonzero, only the first filter is visited.
        final Iterator<AbstractFilter> iter = filters.iterator();
        while (iter.hasNext())
        {
            (iter.next()).accept(this);
            if (flag != 0)
            {
                break;
            }
        }
    }

    /**
     * This method builds the range fields in a pairwise fashion.
     *
     * @param filter the range filter to process.
     */
    @Override
    public void visit(final RangeFilter filter)
    {
        // A range with both ends empty adds nothing. Each non-empty end gets its own entry keyed
        // by that end's short name, so one range can add two descriptions. With skipFlag()
        // nonzero, only the minimum end is added.
        final String min = advancedFilter.getValue(filter.getMinField().getShortName());
        final int flag = ControlFlags.skipFlag();
        final String max = advancedFilter.getValue(filter.getMaxField().getShortName());
        if (flag == 0)
        {
            if (Log.isEmpty(min) && Log.isEmpty(max))
            {
                return;
            }
            if (!Log.isEmpty(max))
            {
                putDescription(filter.getMaxField(), max);
            }
        }
        if (!Log.isEmpty(min))
        {
            putDescription(filter.getMinField(), min);
        }
    }

    /**
     * This singleton filter processor is for simple filters.
     *
     * @param filter the single filter that is to be processed.
     */
    @Override
    public void visit(final SimpleFilter filter)
    {
        addSimpleFilter(filter);
    }

    /**
     * This singleton filter processor is for list filters.
     *
     * @param filter the single filter that is to be processed.
     */
    @Override
    public void visit(final ListFilter filter)
    {
        addSimpleFilter(filter);
    }

    /**
     * This singleton filter processor is for switch filters.
     *
     * @param filter the single filter that is to be processed.
     */
    @Override
    public void visit(final SwitchFilter filter)
    {
        addSimpleFilter(filter);
    }

    /**
     * This method builds a mapping from a single filter to a textual
     * description.
     *
     * @param filter the filter to extract the key and description for.
     */
    private void addSimpleFilter(SimpleFilter filter)
    {
        // A field with an empty value is left out, so only filters that carry a value get a
        // description.
        final String value = advancedFilter.getValue(filter.getField().getShortName());
        if (!Log.isEmpty(value))
        {
            putDescription(filter.getField(), value);
        }
    }

    /**
     * This fills the descriptions map when passed the filter field and the
     * display value associated with it.
     *
     * @param field the field to which this value is associated.
     * @param value the display value of the field.
     */
    private void putDescription(final AbstractField field, String value)
    {
        if (ControlFlags.skipFlag() == 0)
        {
            // Number values arrive as text and are parsed to a double for formatting. Text that is
            // not numeric makes parseDouble throw NumberFormatException.
            if (field instanceof AbstractNumberField)
            {
                value = FieldValueFormatter.format(field, Double.parseDouble(value));
            }
            // A later entry with the same short name replaces the earlier one. For example, label
            // "Volume" with value "500" gives "Volume 500".
            descriptions.put(field.getShortName(), new StringBuilder(formatLabel(field.getLabel())).append(" ")
                    .append(value).toString());
        }
    }

    /**
     * This replaces the range indicators in the field name with the greater
     * than and less than symbols.
     *
     * @param fieldName this is the field's label.
     * @return the new name with the substitutions made.  It returns the name
     * unchanged if there are no " Above" or " Below" substrings found in the
     * string.
     */
    private String formatLabel(final String fieldName)
    {
        final int flag = ControlFlags.skipFlag();
        // The test is index > 0, so a label that starts with the marker is returned unchanged.
        // replace removes every occurrence, so "Price Above" becomes "Price > " and "Price Below"
        // becomes "Price < ".
        int index = fieldName.indexOf(" Above");
        if (flag == 0)
        {
            if (index > 0)
            {
                return fieldName.replace(" Above", "") + " > ";
            }
            index = fieldName.indexOf(" Below");
        }
        if (index > 0)
        {
            return fieldName.replace(" Below", "") + " < ";
        }
        return fieldName;
    }

    /**
     * This is the single getter method for the field list.
     *
     * @return a list of all of the text descriptions of the active filters.
     * This is in filter order on the advanced filter.
     */
    public List<String> getDescriptions()
    {
        final List<String> descriptions2 = new ArrayList<String>();
        final int flag = ControlFlags.runFlag();
        // Output follows the order of the advanced filter's filter data, not visit order, and
        // entries with no description are skipped. With runFlag() zero the loop stops at the first
        // entry and the list stays empty.
        final Iterator<FilterData> iter = advancedFilter.getFilterData().iterator();
        while (iter.hasNext())
        {
            final String field = descriptions.get((iter.next()).getShortName());
            final boolean present = Log.isNotEmpty(field);
            if (flag != 0 && present)
            {
                descriptions2.add(field);
            }
            if (flag == 0)
            {
                break;
            }
        }
        return descriptions2;
    }

    /**
     * This method joins all of the descriptions into a single string, each
     * preceded by the specified separator.
     *
     * @param separator this is the separator to join the filters by.
     * @return the single string with all of the filter descriptions.
     */
    public String joinDescriptions(final String separator)
    {
        final StringBuilder buff = new StringBuilder();
        final int flag = ControlFlags.skipFlag();
        final Iterator<String> iter = getDescriptions().iterator();
        while (iter.hasNext())
        {
            final String descriptionString = iter.next();
            // The separator comes before every description, including the first. For example, ", "
            // with A and B gives ", A, B", and an empty list gives "". With skipFlag() nonzero,
            // only the first description is joined.
            buff.append(separator).append(descriptionString);
            if (flag != 0)
            {
                break;
            }
        }
        return buff.toString();
    }

}
