package jcolumn;

import jtable.overline.OverlineDataType;

/**
 * A column whose header shows the kind of overline data it draws.
 */
public interface AuctionOverlay {

    OverlineDataType overlineDataType();
}
