/*
 * Carries a dividend series together with the ChannelType key of the reference store it belongs
 * to, and converts them to and from '#'-separated text. isSnapshot is overridden to report false.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.nia.control.ControlSession;
import com.ib.nia.refstore.ChannelType;

import java.text.ParseException;

public class DividendMessage extends Guard {
    private final DividendSeries dividend;
    private final ChannelType refStoreKey;

    public DividendMessage(long timeFrame, ControlSession sender, DividendSeries dividend, ChannelType refStoreKey) {
        super(timeFrame, sender);
        this.dividend = dividend;
        this.refStoreKey = refStoreKey;
    }

    public DividendSeries getDividend() {
        return dividend;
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
        // The output ends with a '#', which split in fromString discards, so parsing still sees
        // two fields: the series text and the key.
        nb.append(dividend.serialize()).append("#");
        nb.append(refStoreKey.toString()).append("#");
        return nb.toString();
    }

    public static DividendMessage fromString(String content, long timeFrame, ControlSession sender) throws ParseException {
        final String[] parts = content.split("#");
        // A ParseException from either parse passes on to the caller of fromString.
        DividendSeries dividend = DividendSeries.parse(parts[0]);
        ChannelType refStoreKey = ChannelType.parse(parts[1]);
        return new DividendMessage(timeFrame, sender, dividend, refStoreKey);
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.Dvd;
    }
}
