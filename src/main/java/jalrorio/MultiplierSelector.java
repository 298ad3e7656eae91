package jalrorio;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import jalrorio.strategy.CompositeDefinition;
import jfix.SecurityType;
import elrelin.AbstractDefinitionList;
import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;
import elrelin.DataRecord;
import elrelin.SelectableList;
import jutils.Log;

/**
 * Column handler for the multiplier column. The first multiplier value of a
 * valid record is remembered and selected in the list whenever the list of
 * available values is updated.
 */
public class MultiplierSelector
    extends BaseColumnHandler
{
    /**
     * The remembered multiplier value, or <tt>null</tt> if none has been
     * taken yet.
     */
    private Object selectedValue;

    /**
     * The only public constructor.
     * <p>Builds a new {@link MultiplierSelector} instance for the specified
     * {@link SecurityType} on the multiplier column.</p>
     */
    public MultiplierSelector(
        SecurityType securityType,
        boolean useUnspecified,
        FilterTrigger triggerFilter
    ) {
        super(
            ColumnIdEnum.MULTIPLIER,
            securityType,
            useUnspecified,
            triggerFilter
        );
    }

    /**
     * Update the multiplier settings based on the supplied {@link DataRecord}
     * instance, ignoring any but the first non-null multiplier value.
     *
     * @param   dataRecord the {@link DataRecord} to process.
     */
    @Override
    public void addRecord(DataRecord dataRecord) {
        // Only the first valid record sets the remembered value. Nothing shown here resets it to
        // null, so later records never replace it, including those re-added by applyFilter. An
        // invalid record never sets it.
        if (selectedValue == null && dataRecord.isValid()) {
            selectedValue = columnValue(dataRecord);
        }
        // Every record reaches the base handler, whether or not it set the remembered value.
        super.addRecord(dataRecord);
    }

    /**
     * Get the multiplier value of the record; falls back to the base column
     * value for records with an empty multiplier field.
     *
     * @param   dataRecord the {@link DataRecord} whose multiplier to get.
     *
     * @return  the multiplier value.
     */
    @Override
    public Object columnValue(DataRecord dataRecord) {
        // Get the multiplier {@link String}.
        String sx = Log.asString(
            dataRecord.getValue(ColumnIdEnum.MULTIPLIER, false)
        );
        // Check for a default multiplier value.
        if (sx.length() == 0) {
            // An empty multiplier field defers to the base column value, so the remembered value
            // may be that value rather than the multiplier String.
            return super.columnValue(dataRecord);
        }
        // Return the multiplier.
        return sx;
    }

    @Override
    protected Object currentValue() {
        // This stays null until a valid record has been added, and fixed after that.
        return selectedValue;
    }

    /**
     * Return true if the supplied batch contains definitions that are all
     * accepted by this filter.
     *
     * @param   batch the {@link BatchDefinition} to check.
     *
     * @return  <tt>true</tt> if the batch definitions can be handled with this
     *          filter, <tt>false</tt> otherwise.
     */
    public boolean acceptsAll(BatchDefinition batch) {
        // A composite is accepted only if every record in it is accepted, so an empty composite
        // yields true.
        if (batch instanceof CompositeDefinition) {
            for (DataRecord dataRecord : ((CompositeDefinition)batch).getRecords()) {
                if (!acceptsSelection(dataRecord, false)) {
                    return false;
                }
            }
            return true;
        } else {
            return acceptsSelection(batch, false);
        }
    }

    /**
     * Apply this filter.
     * <p>Clears the current records and adds every accepted record whose
     * column value is among the selected values.</p>
     *
     * @param   selected the selected column values.
     * @param   accepted the {@link AbstractDefinitionList} of accepted records.
     */
    @Override
    public void applyFilter(
        HashSet           selected,
        AbstractDefinitionList accepted
    ) {
        // Existing records are dropped first so the handler ends up holding only accepted records
        // whose value is in the selected set.
        clearRecords();
        for (DataRecord dataRecord : (AbstractDefinitionList<DataRecord>) accepted) {
            if (selected.contains(columnValue(dataRecord))) {
                addRecord(dataRecord);
            }
        }
    }

    /**
     * Update the list of available values and, once a multiplier has been
     * remembered, switch the list to single selection and select it.
     *
     * @param   available the {@link Collection} of available
     *          {@link Object} multiplier instances.
     */
    @Override
    public synchronized void updateSelection(Collection available) {
        // Update the available list based on current settings.
        super.updateSelection(available);
        // Nothing to select until a multiplier has been remembered.
        if (selectedValue == null) {
            return;
        }
        // Select the remembered multiplier.
        JList list = getList();
        if (list != null) {
            // Update the display.
            getList().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION
            );
            list = getList();
            if (list instanceof SelectableList) {
                SelectableList nlb = (SelectableList)list;
                // Notification is off while the selection is set from code and is turned back on
                // right after. The true argument scrolls the selected value into view.
                nlb.setNotifying(false);
                nlb.setSelectedValue(selectedValue, true);
                nlb.setNotifying(true);
            }
        }
    }
}
