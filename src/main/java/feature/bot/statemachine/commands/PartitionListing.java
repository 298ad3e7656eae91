package feature.bot.statemachine.commands;

import java.util.ArrayList;
import java.util.List;

import jcolumn.sort.SortDirection;

import portfolio.OrderFilter;

/**
 * How a command lists the partitions it answers with: how many, which account values, the column
 * sorted by and its direction, the grouping, and which partitions are accepted.
 */
public class PartitionListing {
    private final int limit;
    private final List<BotAccountCommand.AccountDataField> dataFields;
    private final int offset;
    private final SortDirection sortDirection;
    private final OrderFilter filter;
    private final PartitionAcceptance acceptance;

    public PartitionListing(int limit, List<BotAccountCommand.AccountDataField> dataFields, int offset, SortDirection sortDirection, OrderFilter filter, PartitionAcceptance acceptance) {
        this.limit = limit;
        this.dataFields = new ArrayList<>(dataFields);
        this.offset = offset;
        this.sortDirection = sortDirection;
        this.filter = filter;
        this.acceptance = acceptance != null ? acceptance : PartitionAcceptance.ALL;
    }

    public int limit() {
        return limit;
    }

    public List<BotAccountCommand.AccountDataField> dataFields() {
        return dataFields;
    }

    /** The id of the column the list is sorted by. */
    public int offset() {
        return offset;
    }

    public SortDirection sortDirection() {
        return sortDirection;
    }

    public OrderFilter filter() {
        return filter;
    }

    public PartitionAcceptance acceptance() {
        return acceptance;
    }
}
