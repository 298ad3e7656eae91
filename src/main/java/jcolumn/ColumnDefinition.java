package jcolumn;

import jclient.Position;

/**
 * How a column of a layout treats a row: whether its value is compressed into the description,
 * how the value and its tooltip are changed. appliesTo, onClick, adjust and getText are the names
 * the column registry asks under.
 */
public interface ColumnDefinition {

    int getColumnId();

    /** True when a click on the row's cell compresses the row. */
    boolean shouldCompress(Layout layout, Position position);

    /** True when the row may be shown compressed in this layout. */
    boolean isCompressionCandidate(Layout layout, Position position);

    <T> T transformValue(Layout layout, Position position, T value);

    String getToolTip(Position position, String value);

    default int getId() {
        return getColumnId();
    }

    default boolean appliesTo(Layout layout, Position position) {
        return isCompressionCandidate(layout, position);
    }

    default boolean onClick(Layout layout, Position position) {
        return shouldCompress(layout, position);
    }

    default <T> T adjust(Layout layout, Position position, T value) {
        return transformValue(layout, position, value);
    }

    default String getText(Position position, String value) {
        return getToolTip(position, value);
    }
}
