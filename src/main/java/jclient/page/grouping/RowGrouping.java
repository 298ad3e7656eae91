package jclient.page.grouping;

import java.util.Set;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;
import jclient.Position;
import jclient.Row;

import jtable.row.GroupIdentity;
import jtable.row.GroupKey;

/**
 * How a table groups its rows: the group a contract falls in, the identity of a group's row, and
 * the group row itself.
 */
public interface RowGrouping {

    /**
     * @return the group of the contract's row, GroupKey.DEFAULT for no group
     */
    GroupKey getGroupKey(GroupingHost host, Instrument2 contract, AccountSpec account);

    /**
     * @return the identity of the group row for the position
     */
    GroupIdentity getIdentity(Position position, Instrument2 contract);

    /**
     * @return a new group row
     */
    Row createGroupRow(GroupingHost host, GroupIdentity identity, Position position, Instrument2 contract, AccountSpec account);

    /**
     * @return the layout options of the groups
     */
    Set<ITotalRowFactory.RowGroupOption> getOptions();
}
