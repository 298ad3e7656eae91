package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.refstore.Channel;
import com.ib.nia.refstore.ChannelType;

import java.util.Collection;

/**
 * Subscribes to the volatility curves of a set of underlyings; the latest curve is kept with the
 * channel it came from.
 */
public class VolCurveSubscriber extends VolCurvesVisitor {

    private VolCurveSource curve;
    private ChannelType reference;
    private Channel.Mode channelMode;

    public VolCurveSubscriber(Collection<ContractID> conids) {
        super(conids);
    }

    public synchronized void onVolCurve(VolCurveSource curve, VolCurveSettings settings, ChannelType reference, Channel.Mode channelMode) {
        this.curve = curve;
        this.reference = reference;
        this.channelMode = channelMode;
    }

    public synchronized VolCurveSource getCurve() {
        return curve;
    }

    public synchronized ChannelType getReference() {
        return reference;
    }

    public synchronized Channel.Mode getChannelMode() {
        return channelMode;
    }
}
