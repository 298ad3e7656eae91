package norrivio.attribs.hedging;

import feature.selector.FeatureFlags;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jtable.basic.BranchFlags;

import norrivio.StringAttribute;
import norrivio.attribs.holder.ValueHolder;

import trader.common.tag.TagType;

/**
 * The symbol of the contract a delta hedge trades: the underlying of the order's instrument.
 */
public class DeltaHedgingContract extends StringAttribute implements ValueHolder
{

    public static final DeltaHedgingContract INSTANCE = new DeltaHedgingContract();
    public static final DeltaHedgingContract KEY = INSTANCE;

    public DeltaHedgingContract()
    {
        super(-1, jibtypes.AttributeGroup.GENERAL, FeatureFlags.DEFAULT, -1, "Delta Hedging Contract", TagType.NONE);
    }

    /**
     * After the order type of the row's order changed: its delta hedge trades the underlying of its
     * instrument, then the table shows the row again.
     */
    public static void update(Position position, BranchFlags rows)
    {
        OpenOrder order = position == null ? null : position.order();
        Instrument2 instrument = position == null ? null : position.instrument();
        if (order == null || instrument == null || !instrument.hasUnderlying()) {
            return;
        }
        order.getAttributes().put(DeltaHedgingContract.class, instrument.getUnderlyingSymbol());
        if (rows != null) {
            rows.fireTableDataChanged();
        }
    }
}
