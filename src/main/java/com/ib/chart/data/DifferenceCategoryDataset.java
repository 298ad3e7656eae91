package com.ib.chart.data;

import com.ib.jolt.util.DontObfuscate;

import java.util.ArrayList;
import java.util.List;

/**
 * A category dataset which filters out a specific row and reports the other rows
 * as differences from it.
 *
 */
@DontObfuscate
public class DifferenceCategoryDataset<Col, Row, Delegate extends ReadOnlyCategoryDataset<Col, Row>> extends ReadOnlyCategoryDataset.Delegator<Col, Row, Delegate> {

    private final Row excludedRow;

    /**
     * Create a new instance, supplying the source dataset.
     *
     * @param delegate Delegate dataset.
     * @param excludedRow Row to exclude
     */
    public DifferenceCategoryDataset(Delegate delegate, Row excludedRow) {

        super(delegate);

        this.excludedRow = excludedRow;
    }

    @Override
    public List<Row> getRowKeys() {
        
        final List<Row> keys = new ArrayList(super.getRowKeys());
        // List.remove(Object) drops only the first matching key. If excludedRow is not among the
        // keys, the list is returned unchanged.
        keys.remove(excludedRow);

        return keys;
    }

    @Override
    public Number getValue(Row rowKey, Col columnKey) {
        
        // The result is the excluded row's value minus this row's value. For example, 10 and 4
        // give 6, and asking for the excluded row itself gives 0.
        final Number rangeValue = super.getValue(excludedRow, columnKey);
        final Number nominalValue = super.getValue(rowKey, columnKey);
        
        // If either value is missing, the result is null rather than a partial difference.
        if(rangeValue == null || nominalValue == null) {
	        return null;
        }
        // Just subtract the nominal value from range of interest
        return rangeValue.doubleValue() - nominalValue.doubleValue();
    }
}
