package jclient.page.grouping;

/**
 * A table whose rows can be grouped.
 */
public interface GroupingHost {

    /**
     * @return the grouping in force, or null
     */
    RowGrouping getGrouping();

    /**
     * @return the table's grouping state, made on the first call
     */
    GroupingModel getGroupingModel();
}
