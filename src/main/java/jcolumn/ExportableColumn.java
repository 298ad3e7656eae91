package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import jclient.Position;
import jclient.record.MarketDataUnit;

import jtable.basic.BranchFlags;

/**
 * A column whose values are exported with the table: a value to export, a value to compare and
 * sort by, and the texts of its header.
 */
public interface ExportableColumn {

    Object getValue(Position position);

    double compareValue(Position position);

    double sortValue(Position position);

    String headerText(BranchFlags flags);

    String tooltip(BranchFlags flags, Object value, MouseEvent event);

    List<MarketDataUnit> marketDataUnits();

    /** Whether a cell tells that its data is delayed (an IColumn delay notify rule). */
    Object cellDelayNotifyRule(Object row);

    /** The value written to an export; the shown value by default. */
    default Object exportValue(Position position) {
        return getValue(position);
    }

    default String description() {
        return headerText(null);
    }

    /** True when the exported value follows the live data. */
    default boolean isLiveRefresh() {
        return true;
    }

    default boolean isNumeric() {
        return true;
    }

    /** Updates a component that shows the value outside the table. */
    default void updateComponent(Position position, boolean forCalculation, Component component) {
        if (component instanceof javax.swing.JLabel) {
            Object value = getValue(position);
            ((javax.swing.JLabel) component).setText(value == null ? "" : value.toString());
        }
    }
}
