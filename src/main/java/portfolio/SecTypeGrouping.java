package portfolio;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;
import jclient.Position;
import jclient.Row;
import jclient.page.grouping.GroupingHost;
import jclient.page.grouping.ITotalRowFactory.RowGroupOption;
import jclient.page.grouping.RowGrouping;

import jtable.row.GroupIdentity;
import jtable.row.GroupKey;

import portfolio.asset.AssetRow;
import portfolio.asset.AssetRowType;

/**
 * The grouping of portfolio rows by security type: one group row a security type, found under the
 * security type row's identity, and a group left with one row is dissolved.
 */
public final class SecTypeGrouping implements RowGrouping
{
    public static final SecTypeGrouping INSTANCE = new SecTypeGrouping();

    private static final Set<RowGroupOption> OPTIONS = Collections.unmodifiableSet( EnumSet.of( RowGroupOption.NO_GROUP_FOR_SINGLE_ROW));

    private SecTypeGrouping()
    {
    }

    @Override
    public GroupKey getGroupKey( GroupingHost host, Instrument2 contract, AccountSpec account)
    {
        return contract == null || contract.getSecType() == null ? GroupKey.DEFAULT : new GroupKey( contract.getSecType().toString());
    }

    @Override
    public GroupIdentity getIdentity( Position position, Instrument2 contract)
    {
        return new GroupIdentity( getGroupKey( null, contract, null), AssetRowType.SECTYPE_ROW.getIdentity( null, null, null, contract));
    }

    @Override
    public Row createGroupRow( GroupingHost host, GroupIdentity identity, Position position, Instrument2 contract, AccountSpec account)
    {
        return new AssetRow( host, account);
    }

    @Override
    public Set<RowGroupOption> getOptions()
    {
        return OPTIONS;
    }
}
