/*
 * Holds the working state for one bot command over a set of partitions: the partition set, a
 * listing of options (limit, offset, sort direction, order filter, data fields, acceptance rule)
 * and a map of instruments keyed by contract id. The acceptance rule from the options decides
 * which partitions count, and it is given each partition's instrument looked up in that map.
 * Callers fill the map through getEntries, then call dispose to release the partition set.
 */
package feature.bot.statemachine.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

import jcolumn.sort.SortDirection;

import feature.bot.statemachine.BotStateContext;

import feature.partitions.Partition;
import feature.partitions.PartitionSet;

import portfolio.ContractEntry;
import portfolio.OrderFilter;

public class CommandScope {
    private final BotStateContext context;

    private final PartitionSet partitions;

    /**
     * Keyed by contract id; getEntries exposes this same map, so entries added by callers are what
     * findEntry and the acceptance checks see.
     */
    private final Map<Integer, Instrument2> entries = new HashMap<>();

    private final PartitionListing options;

    public PartitionSet getPartitions() {
        return this.partitions;
    }

    /**
     * Returns null when no instrument has been stored for the entry's contract id.
     */
    public Instrument2 findEntry(ContractEntry instrument) {
        return this.entries.get(instrument.contractId());
    }

    public int getLimit() {
        return this.options.limit();
    }

    public List<BotAccountCommand.AccountDataField> getDataFields() {
        return this.options.dataFields();
    }

    public int getOffset() {
        return this.options.offset();
    }

    public SortDirection getSortDirection() {
        return this.options.sortDirection();
    }

    public OrderFilter getFilter() {
        return this.options.filter();
    }

    public Map<Integer, Instrument2> getEntries() {
        return this.entries;
    }

    public CommandScope(BotStateContext context, PartitionSet partitions, PartitionListing options) {
        this.context = context;
        this.partitions = partitions;
        this.options = options;
    }

    /**
     * Detaches the partition set before destroying it; after this the scope should not be queried
     * again.
     */
    public void dispose() {
        this.partitions.detach();
        this.partitions.destroy();
    }

    /**
     * The partition is passed in as the contract entry, so the rule receives null for the
     * instrument when the map lacks its contract id.
     */
    public boolean isAccepted(BotStateContext context, Partition partition) {
        return this.options.acceptance().accepts(context, partition, findEntry(partition));
    }

    /**
     * Uses the context given at construction and keeps the order of partitions.list().
     */
    public List<Partition> getAcceptedPartitions() {
        List<Partition> list = new ArrayList<>();
        for (Partition partition : this.partitions.list()) {
            boolean bool = isAccepted(this.context, partition);
            if (bool)
                list.add(partition);
        }
        return list;
    }

    /**
     * Maps each accepted partition to its contract id, in the same order.
     */
    public List<Integer> getAcceptedContractIds() {
        List<Integer> list = new ArrayList<>();
        for (Partition partition : getAcceptedPartitions())
            list.add(Integer.valueOf(partition.contractId()));
        return list;
    }
}
