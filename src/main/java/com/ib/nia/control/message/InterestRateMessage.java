/*
 * Carries an interest rate reference with the ChannelType key of its reference store, written as
 * rate#key and read back by splitting on '#'. isSnapshot is overridden to report false.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.interest.InterestRateRef;
import com.ib.nia.control.ControlSession;
import com.ib.nia.refstore.ChannelType;

import java.text.ParseException;

public class InterestRateMessage extends Guard {
    private final InterestRateRef rate;
    private final ChannelType refStoreKey;

    public InterestRateMessage(long timeFrame, ControlSession sender, InterestRateRef rate, ChannelType refStoreKey) {
        super(timeFrame, sender);
        this.rate = rate;
        this.refStoreKey = refStoreKey;
    }

    public InterestRateRef getRate() {
        return rate;
    }

    public ChannelType getRefStoreKey() {
        return refStoreKey;
    }

    @Override
    public boolean isSnapshot() {
        return false;
    }

    @Override
    public String serialize() {
        StringBuilder nb = new StringBuilder();
        // Unlike DividendMessage, no trailing '#' is written; parsing sees the same two fields
        // because split drops trailing empty strings.
        nb.append(rate.serialize()).append("#");
        nb.append(refStoreKey.toString());
        return nb.toString();
    }

    public static InterestRateMessage fromString(String content, long timeFrame, ControlSession sender) throws ParseException {
        final String[] parts = content.split("#");
        // Field zero goes to InterestRateRef.parse and field one to ChannelType.parse; a
        // ParseException from either passes on to the caller.
        InterestRateRef rate = InterestRateRef.parse(parts[0]);
        ChannelType refStoreKey = ChannelType.parse(parts[1]);
        return new InterestRateMessage(timeFrame, sender, rate, refStoreKey);
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.Ir;
    }
}
