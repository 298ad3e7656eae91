/*
 * Hot-list item for a position, labelled with the upper-cased TagType.Ac name and valued by the
 * instrument's formatted price; it overrides getPriceText so price parsing reads its own text.
 */
package jcolumn.model;

import brokerage.PriceUtils;

import jclient.Instrument2;

import trader.common.tag.TagType;

class PositionEntry extends HotListItem {
    private final String priceText;

    PositionEntry( Instrument2 instrument, int nbr ){
        super( TagType.Ac.getName().toUpperCase(),
                instrument.getPriceFormatter().format( nbr ) );
        if( !AbstractColumnEditor.isActive() &&
            instrument.usesFormattedPrice() ){
            priceText =  instrument.getPriceFormatter().format( nbr );
        }else{
              // Otherwise the parse text is the absolute value from PriceUtils.toPrice, so any
              // sign is dropped.
              priceText = ""+Math.abs(PriceUtils.toPrice( nbr ));
        }
    }

    @Override
    public String getPriceText(){
        return priceText;
    }
}
