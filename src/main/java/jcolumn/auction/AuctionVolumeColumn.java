/*
 * Table column for the auction volume of each row, read from the AUCTION_VOLUME record. Cell
 * values come from a VolumeValueProvider. Sorting, comparing and tooltip suppression are worked
 * out here and switch on the shared auction mode, and the column supports export.
 */
package jcolumn.auction;

import jtable.basic.IColumn;
import java.awt.event.MouseEvent;
import java.util.List;

import jclient.ClientApp;
import jclient.OptionQuote;
import jclient.Position;
import jclient.record.MarketDataUnit;
import jclient.record.AuctionData;

import jcolumn.Layout;
import jcolumn.ExportableColumn;
import jcolumn.RowValueProvider;

import jtable.basic.BranchFlags;

import trader.common.tag.TagType;

public class AuctionVolumeColumn extends AbstractAuctionColumn implements ExportableColumn {

    private static final List<MarketDataUnit> volumeUnits = unitsOf(new MarketDataUnit[]{MarketDataUnit.AUCTION_VOLUME});
    private final transient RowValueProvider valueProvider = new VolumeValueProvider(this);

    public AuctionVolumeColumn() {
        super(378, 1530);
        setTitle(TagType.AUCTION_VOLUME_TITLE.text());
    }

    @Override
    public IColumn.CellDelayDataNotifyRule cellDelayNotifyRule(Object row) {
        return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
    }

    @Override
    public void init(ClientApp app, Layout c, final int sortLeafId) {
        // The caller's sortLeafId is ignored. The fixed 378 is always passed, the number the
        // constructor gives as its width.
        super.init(app, c, 378);
    }

    @Override
    public Object getValue(Position op) {
        return valueProvider.value(op);
    }

    @Override
    public String tooltip(BranchFlags flags, Object value, MouseEvent evt) {
        int c = AbstractAuctionColumn.getLayoutFlag();
        // In mode 0, a row whose cell value is null gets no tooltip.
        return ((c != 0 && (getValue((Position) value) == null)) ?
            (String)null : buildTooltip(flags, value, evt));
    }

    @Override
    public String headerText(BranchFlags flags) {
        setHeaderTag(TagType.AUCTION_VOLUME_HEADER);
        return super.headerText(flags);
    }

    @Override
    public List<MarketDataUnit> marketDataUnits() {
        return volumeUnits;
    }

    @Override
    public double sortValue(Position op) {
        AuctionData pcr = getRecord(op, MarketDataUnit.AUCTION_VOLUME);
        // In mode 0 the raw volume is the key, and an empty record or a volume that fails
        // isValidSize gives Double.MAX_VALUE. Unlike the imbalance column, an inactive record
        // still sorts by its volume. In any other mode each row gets 1 or 0.
        int c = AbstractAuctionColumn.getLayoutFlag();
        int volume = AuctionData.isEmpty(pcr) ? 1 : 0;

        if (c != 0) {
            if (volume != 0) {
                return Double.MAX_VALUE;
            }
            volume = pcr.volume();
        }
        boolean valid = OptionQuote.isValidSize(volume);
        if (c != 0) {
            if (valid == false) {
                return Double.MAX_VALUE;
            }
            return volume;
        }

        return valid ? 1 : 0;
    }

    @Override
    public double compareValue(Position op) {
        return sortValue(op);
    }
}
