package com.ib.chart.data;

import com.ib.jolt.util.DontObfuscate;

import java.util.List;

import org.jfree.data.UnknownKeyException;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.AbstractDataset;

/**
 * A category dataset whose values are looked up by row and column key. Subclasses supply the keys
 * and the values; the index based JFreeChart methods are answered from them.
 *
 * @param <Col> the column key type
 * @param <Row> the row key type
 */
@DontObfuscate
public abstract class ReadOnlyCategoryDataset<Col, Row> extends AbstractDataset implements CategoryDataset {

    @Override
    public abstract List<Row> getRowKeys();

    @Override
    public abstract List<Col> getColumnKeys();

    public abstract Number getValue(Row rowKey, Col columnKey);

    @Override
    public Comparable getRowKey(int row) {
        return (Comparable) getRowKeys().get(row);
    }

    @Override
    public int getRowIndex(Comparable key) {
        return getRowKeys().indexOf(key);
    }

    @Override
    public Comparable getColumnKey(int column) {
        return (Comparable) getColumnKeys().get(column);
    }

    @Override
    public int getColumnIndex(Comparable key) {
        return getColumnKeys().indexOf(key);
    }

    @Override
    public int getRowCount() {
        return getRowKeys().size();
    }

    @Override
    public int getColumnCount() {
        return getColumnKeys().size();
    }

    @Override
    public Number getValue(int row, int column) {
        return getValue(getRowKeys().get(row), getColumnKeys().get(column));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Number getValue(Comparable rowKey, Comparable columnKey) {
        if (getRowIndex(rowKey) < 0) {
            throw new UnknownKeyException("Unknown row key: " + rowKey);
        }
        if (getColumnIndex(columnKey) < 0) {
            throw new UnknownKeyException("Unknown column key: " + columnKey);
        }
        return getValue((Row) rowKey, (Col) columnKey);
    }

    /**
     * Reads its keys and values from a delegate and fires a change event whenever the delegate
     * does. Subclasses change the values it reports.
     */
    @DontObfuscate
    public static class Delegator<Col, Row, D extends ReadOnlyCategoryDataset<Col, Row>> extends ReadOnlyCategoryDataset<Col, Row> {

        private final D delegate;

        public Delegator(D delegate) {
            this.delegate = delegate;
            delegate.addChangeListener(event -> fireDatasetChanged());
        }

        public D getDelegate() {
            return delegate;
        }

        @Override
        public List<Row> getRowKeys() {
            return delegate.getRowKeys();
        }

        @Override
        public List<Col> getColumnKeys() {
            return delegate.getColumnKeys();
        }

        @Override
        public Number getValue(Row rowKey, Col columnKey) {
            return delegate.getValue(rowKey, columnKey);
        }
    }
}
