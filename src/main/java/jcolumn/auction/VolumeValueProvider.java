package jcolumn.auction;

import jclient.Position;
import jclient.QuantityFormat;
import jclient.VolumeFormatType;
import jclient.record.AuctionData;
import jclient.record.MarketDataUnit;

import jcolumn.RowValueProvider;

/**
 * The auction volume of a row, as text in the volume format; empty and inactive auctions give
 * none.
 */
class VolumeValueProvider extends RowValueProvider {

    final AuctionVolumeColumn column;

    VolumeValueProvider(AuctionVolumeColumn column) {
        this.column = column;
    }

    @Override
    public Object value(Position position) {
        AuctionData record = column.getRecord(position, MarketDataUnit.AUCTION_VOLUME);
        if (AuctionData.isEmpty(record) || !record.isActive()) {
            return null;
        }
        return record.formatVolume(VolumeFormatType.MK_TYPE, QuantityFormat.decimals(record.volume()));
    }
}
