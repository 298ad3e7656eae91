package jcolumn.auction;

import jclient.Position;
import jclient.record.AuctionData;
import jclient.record.MarketDataUnit;

import jcolumn.RowValueProvider;

/**
 * The auction imbalance of a row, as text in the volume format; empty and inactive auctions
 * give none.
 */
class ImbalanceValueProvider extends RowValueProvider {

    final AuctionImbalanceColumn column;

    ImbalanceValueProvider(AuctionImbalanceColumn column) {
        this.column = column;
    }

    @Override
    public Object value(Position position) {
        AuctionData record = column.getRecord(position, MarketDataUnit.AUCTION_IMBALANCE);
        if (AuctionData.isEmpty(record) || !record.isActive()) {
            return null;
        }
        return record.imbalanceText(jclient.VolumeFormatType.MK_TYPE, jclient.NumberFormatMode.DEFAULT, true);
    }
}
