package jalrorio;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import jalrorio.strategy.CompositeDefinition;
import jfix.SecurityType;
import elrelin.AbstractDefinitionList;
import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;
import elrelin.DataRecord;
import jutils.Log;

/**
 * Check all order book rows have the same trading class.
 */
public class TradingClassConsistencyChecker
    extends BaseColumnHandler
{
    /**
     * Map of {@link DataRecord} key {@link String}s to the first trading
     * class value seen for that key.
     */
    private Map<String, String> valuesByKey = new HashMap<String, String>();

    /**
     * <tt>true</tt> while all records added so far have the same
     * trading class value for their key, <tt>false</tt> if an inconsistent
     * value has been detected.
     */
    private boolean consistent = true;

    /**
     * The only public constructor.
     * <p>Builds a new {@link TradingClassConsistencyChecker} instance for the
     * specified {@link SecurityType} on the trading class column.
     * </p>
     */
    public TradingClassConsistencyChecker(
        SecurityType securityType,
        boolean useUnspecified,
        FilterTrigger triggerFilter
    ) {
        super(
            ColumnIdEnum.TRADING_CLASS,
            securityType,
            useUnspecified,
            triggerFilter
        );
    }

    /**
     * Update the settings based on the supplied {@link DataRecord} instance.
     *
     * @param   dataRecord the {@link DataRecord} to process.
     */
    @Override
    public void addRecord(DataRecord dataRecord) {
        // Insert new values into the map.
        if (valuesByKey.get(dataRecord.getKey()) == null) {
            // The first record seen for a key fixes the reference trading class for that key. A
            // null trading class is stored as null, so the next record with that key is again
            // treated as the first.
            valuesByKey.put(dataRecord.getKey(), dataRecord.getTradingClass());
            // The first record for a key still goes to the base handler before returning.
            super.addRecord(dataRecord);
            return;
        }
        // Check the trading class.
        if (!valuesByKey.get(dataRecord.getKey()).equals(
                dataRecord.getTradingClass())) {
            // Once cleared, the flag is never set back to true by anything shown here. This
            // includes applyFilter, which clears records but keeps the map.
            consistent = false;
        }
        // Records with a conflicting trading class are still added to the base handler.
        super.addRecord(dataRecord);
    }

    /**
     * Return the trading class value; falls back to the base column value
     * for records with an empty trading class field.
     *
     * @param   dataRecord the {@link DataRecord} whose column value to get.
     *
     * @return  the column value {@link Object} instance.
     */
    @Override
    public Object columnValue(DataRecord dataRecord) {
        // Get the trading class {@link String}.
        String sx = Log.asString(
            dataRecord.getValue(ColumnIdEnum.TRADING_CLASS, false)
        );
        // Check for a default trading class value.
        if (sx.length() == 0) {
            // An empty trading class field defers to the base column value, so the result is not
            // always a String.
            return super.columnValue(dataRecord);
        }
        // Return the trading class.
        return sx;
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
        // Existing records are dropped first. Each re-added record passes through addRecord again
        // and is checked against the stored trading class for its key.
        clearRecords();
        for (Iterator i = accepted.iterator(); i.hasNext();) {
            DataRecord dataRecord = (DataRecord)i.next();
            if (selected.contains(columnValue(dataRecord))) {
                addRecord(dataRecord);
            }
        }
    }

    /**
     * Returns <tt>false</tt> once an inconsistency has been seen; while all
     * records share the same trading class for their key, defers to the base
     * implementation.
     *
     * @return  <tt>false</tt> if the trading classes are inconsistent, otherwise
     *          the result of the base implementation.
     */
    @Override
    public boolean isConsistent() {
        return consistent && super.isConsistent();
    }
}
