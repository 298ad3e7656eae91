package jclient.page.grouping;

import java.awt.Component;

import jclient.GroupRow;
import jclient.PortfolioRow;

import jtable.basic.RowList;

/**
 * A column that shows a value on group rows, computed from the group's rows.
 */
public interface GroupingColumn {

    /**
     * @param group the group row
     * @param rows the group's rows
     * @param current true for current values, false for the previous close
     * @param checkNaW true to check for values that are not available
     * @return the group's value
     */
    double computeValue(GroupRow group, RowList<PortfolioRow> rows, boolean current, boolean checkNaW);

    /**
     * The value of a group whose rows the column cannot add up.
     */
    double computeValueUnsupported(GroupRow group, RowList<PortfolioRow> rows, boolean current);

    /**
     * Prepares the renderer of a group row's cell.
     */
    void prepareRenderer(GroupRow row, boolean isSelected, Component renderer);
}
