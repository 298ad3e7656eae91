package com.ib.nia.control.message;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.nia.control.ControlSession;

/**
 * Carries a price distribution defined for an underlying. Its body is "conid#date#mean#deviation#",
 * the moments empty while the mixture is not known.
 */
public class PricePdfMessage extends Guard {

    private final PriceDistributionIf distribution;

    public PricePdfMessage(long timeFrame, ControlSession sender, PriceDistributionIf distribution) {
        super(timeFrame, sender);
        this.distribution = distribution;
    }

    public PriceDistributionIf getDistribution() {
        return distribution;
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.PricePdf;
    }

    @Override
    public String serialize() {
        StringBuilder sb = new StringBuilder();
        sb.append(distribution.getConid()).append("#");
        sb.append(distribution.getDate() == null ? "" : distribution.getDate().serialize()).append("#");
        PriceDistributionIf.MixDistPrice mix = distribution.getMixDistPrice();
        sb.append(mix == null ? "" : mix.getUndPriceMean()).append("#");
        sb.append(mix == null ? "" : mix.getUndPriceDeviation()).append("#");
        return sb.toString();
    }
}
