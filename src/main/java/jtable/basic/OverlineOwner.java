package jtable.basic;

import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

/**
 * A table that makes and keeps the overline models of its rows.
 *
 * @param <R> the row type
 */
public interface OverlineOwner<R> extends TableView<R> {
    Environment<R> getEnvironment();

    /** @return a new model for the overlines of the type, or null if the table has none */
    OverlineModel<R> createOverlineModel(OverlineDataType type);

    void unregisterOverline(OverlineDataType type);

    void setOverlineVisible(R row, OverlineDataType type, boolean visible);
}
