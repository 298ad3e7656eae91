package com.ib.nia.control.message;

import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.PriceNotifierSerializer;
import com.ib.nia.control.ControlSession;

/**
 * The preferred price of an underlying, for the price notifiers that asked for it. Its body is
 * the notifiers, each followed by '@', then '#' and the price.
 */
public class PriceAggregationMsg extends Guard {
    private final double undPrice;
    private final PriceNotifierIf[] notifiers;

    public PriceAggregationMsg(long timeFrame, ControlSession sender, double undPrice, PriceNotifierIf... notifiers) {
        super(timeFrame, sender);
        this.undPrice = undPrice;
        this.notifiers = notifiers;
    }

    public double getUndPrice() {
        return undPrice;
    }

    public PriceNotifierIf[] getNotifiers() {
        return notifiers;
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.PriceAgg;
    }

    @Override
    public String serialize() {
        StringBuilder nb = new StringBuilder();
        for (PriceNotifierIf notifier : notifiers) {
            nb.append(PriceNotifierSerializer.serialize(notifier)).append("@");
        }
        nb.append("#").append(undPrice);
        return nb.toString();
    }

    public static PriceAggregationMsg fromString(String content, long timeFrame, ControlSession sender) {
        final String[] parts = content.split("#");
        final String[] pnParts = parts[0].isEmpty() ? new String[0] : parts[0].split("@");
        final PriceNotifierIf[] pnis = new PriceNotifierIf[pnParts.length];
        for (int i = 0; i < pnParts.length; i++) {
            pnis[i] = PriceNotifierSerializer.deserialize(pnParts[i]);
        }
        return new PriceAggregationMsg(timeFrame, sender, Double.parseDouble(parts[1]), pnis);
    }
}
