/*
 * Table column for the auction price of each row, read from the AUCTION_PRICE record. Its cell
 * text, tooltip and sort key switch on the shared auction mode, and its tooltip body comes from
 * the base class.
 */
package jcolumn.auction;

import jtable.basic.IColumn;
import java.awt.event.MouseEvent;
import java.util.List;

import jclient.ClientApp;
import jclient.Position;
import jclient.record.MarketDataUnit;
import jclient.record.AuctionData;

import jcolumn.Layout;

import jtable.basic.BranchFlags;

import trader.common.tag.TagType;

public class AuctionPriceColumn extends AbstractAuctionColumn {

    private static final List<MarketDataUnit> priceUnits = unitsOf(new MarketDataUnit[]{MarketDataUnit.AUCTION_PRICE});

    public AuctionPriceColumn() {
        super(377, 1520);
        setTitle(TagType.AUCTION_PRICE_TITLE.text());
    }

    @Override
    public IColumn.CellDelayDataNotifyRule cellDelayNotifyRule(Object arg0) {
        return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
    }

    /*--------------------------------------------------------------------------------
     OVERRIDES
     --------------------------------------------------------------------------------*/
    @Override
    public void init(ClientApp app, Layout c, final int sortLeafId) {
        // The caller's sortLeafId is ignored. The fixed 377 is always passed, the same number the
        // constructor gives as its width.
        super.init(app, c, 377);
    }

    @Override
    public Object getValue(Position op) {
        // In mode 0 an empty record gives null, so the cell is blank and the tooltip below is
        // suppressed. Otherwise the record's price text is shown.
        int c = AbstractAuctionColumn.getLayoutFlag();
        AuctionData pcr = getRecord(op, MarketDataUnit.AUCTION_PRICE);

        return ((c != 0 && AuctionData.isEmpty(pcr)) ? (String)null : pcr.priceText());
    }

    @Override
    public String tooltip(BranchFlags flags, Object value, MouseEvent evt) {
        int c = AbstractAuctionColumn.getLayoutFlag();
        return ((c != 0 && (getValue((Position) value) == null)) ?
            (String)null : buildTooltip(flags, value, evt));
    }

    @Override
    public String headerText(BranchFlags flags) {
        setHeaderTag(TagType.AUCTION_PRICE_HEADER);
        return super.headerText(flags);
    }

    @Override
    public List<MarketDataUnit> marketDataUnits() {
        return priceUnits;
    }

    @Override
    public double sortValue(Position op) {
        // This uses getMode directly. In mode 0 an empty record sorts as Double.MAX_VALUE, after
        // all real prices in an ascending sort; otherwise the numeric price, not the price text,
        // is the key.
        int c = AbstractAuctionColumn.getMode();

        AuctionData pcr = getRecord(op, MarketDataUnit.AUCTION_PRICE);

        return ((c == 0 && AuctionData.isEmpty(pcr)) ? Double.MAX_VALUE : pcr.price());
    }
}
