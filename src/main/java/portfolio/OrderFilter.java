package portfolio;

import java.util.Locale;

import jcolumn.sort.SortOrder;

/**
 * Which entry of a portfolio column menu asks for a sort or a grouping: each menu item carries
 * one, and the sort is run in its context.
 */
public enum OrderFilter implements SortOrder
{
    NONE,
    DEFAULT,
    CONTRACT,
    ASCENDING,
    EXTRA,
    PORTFOLIO,
    ROW_SELECTION,
    GROUP,
    GROUP_OPTION,
    FILTER,
    FILTER_OPTION,
    TOTAL;

    /** The grouping of the rows that the order sets: GROUP groups by security type, the rest none. */
    public jclient.page.grouping.RowGrouping getGrouping()
    {
        return this == GROUP ? SecTypeGrouping.INSTANCE : null;
    }

    /** The kind of the group rows of the order's grouping; null without grouping. */
    public portfolio.asset.AssetRowType getAssetRowType()
    {
        return this == GROUP ? portfolio.asset.AssetRowType.SECTYPE_ROW : null;
    }

    /** Names the group row that a partition's row of a bot position list goes under. */
    public interface IdentityProvider
    {
        String getIdentity(jclient.PositionModel model, ContractEntry partition, jalrotor.def.AccountSpec account, jclient.Instrument2 contract);
    }

    /** Makes the group rows of a bot position list and the items that fill them. */
    public interface RowFactory
    {
        jtable.row.RowItem createItem(jclient.Row row, jclient.Instrument2 contract);

        jclient.Row createRow(Object model, jtable.row.RowItem item, jclient.Row row, jclient.Instrument2 contract, jalrotor.def.AccountSpec account);
    }

    /** The identity by the kind of the order's group rows (by account and contract without grouping). */
    public IdentityProvider getIdentityProvider()
    {
        portfolio.asset.AssetRowType type = getAssetRowType() != null ? getAssetRowType() : portfolio.asset.AssetRowType.CONTRACT_ROW;
        return (model, partition, account, contract) -> type.getIdentity(model, null, account, contract);
    }

    /** Group rows of the account, in the model of the row they are made for, with a plain item. */
    public RowFactory getRowFactory()
    {
        return new RowFactory()
        {
            @Override
            public jtable.row.RowItem createItem(jclient.Row row, jclient.Instrument2 contract)
            {
                return new jtable.row.RowItem()
                {
                };
            }

            @Override
            public jclient.Row createRow(Object model, jtable.row.RowItem item, jclient.Row row, jclient.Instrument2 contract, jalrotor.def.AccountSpec account)
            {
                jclient.Row group = new jclient.Row(model != null ? model : row.getModel(), account);
                group.setItem(item);
                return group;
            }
        };
    }

    /** The lower-case name, under which the order is saved. */
    @Override
    public String key()
    {
        return name().toLowerCase(Locale.ROOT);
    }
}
