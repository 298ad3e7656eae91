package com.ib.nia.control.message;

import com.ib.jolt.ref.Pair;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlSession;
import com.ib.nia.histdb.HistDbGroupCodec;
import com.ib.nia.model.data.PriceCurve;
import com.ib.nia.model.data.PricePoint;
import com.ib.nia.refstore.Channel;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.service.ContractGroup;
import com.ib.nia.service.ResultVisitor;
import com.ib.nia.service.VolCurveSettings;
import com.ib.nia.service.VolCurveSnapshot;
import com.ib.nia.service.VolCurveSource;
import com.ib.nia.service.VolCurveSubscriber;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Collection;

/**
 * Volatility curve message.
 */
public class VolCurveMessage extends ControlMessage {
    private final VolCurveSource volCurve;
    private final VolCurveSettings settings;
    private final ChannelType reference;

    private final Channel.Mode channelMode;

    /**
     * Vol curve message.
     *
     * @param txid        transaction id
     * @param session     control session
     * @param subscribers vol curve subscribers
     * @param source      vol curve source
     * @param settings    vol curve settings
     * @param reference   volatility curve data reference source
     * @param channelMode current channel mode
     */
    public VolCurveMessage(long txid, ControlSession session,
                           Collection<ResultVisitor> subscribers,
                           VolCurveSource source,
                           VolCurveSettings settings,
                           ChannelType reference,
                           final Channel.Mode channelMode) {
        super(txid, session, subscribers);
        volCurve = source;
        this.settings = settings;
        this.reference = reference;
        this.channelMode = channelMode;
    }

    /**
     * Vol curve message.
     *
     * @param txid        transaction id
     * @param session     control session
     * @param subscriber  vol curve subscriber
     * @param source      vol curve source
     * @param settings    vol curve settings
     * @param reference   volatility curve data reference source
     * @param channelMode current channel mode
     */
    public VolCurveMessage(long txid, ControlSession session,
                           ResultVisitor subscriber,
                           VolCurveSource source,
                           VolCurveSettings settings,
                           ChannelType reference,
                           final Channel.Mode channelMode) {
        super(txid, session, subscriber);
        volCurve = source;
        this.settings = settings;
        this.reference = reference;
        this.channelMode = channelMode;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispatch(ResultVisitor target) {

        VolCurveSubscriber subscriber = (VolCurveSubscriber) target;
        // The cast comes before this check, so a target of the wrong type fails even when there is
        // no curve. A null curve notifies nobody.
        if (volCurve != null) {
            subscriber.onVolCurve(volCurve, settings, reference, channelMode);
        }
    }

    /**
     * Gets volatility curve.
     *
     * @return the vol curve
     */
    public VolCurveSource getVolCurve() {
        return volCurve;
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.VolCurve;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String serialize() {
        final StringBuilder sb = new StringBuilder();
        sb.append(encodeSubscribers()).append("#");
        // The layout is
        // "subs#group#price#callCount#[strike~point#]...putCount#[strike~point#]...reference#mode#".
        sb.append(HistDbGroupCodec.getInstance().encodeGroup(volCurve)).append("#");
        sb.append(volCurve.getPrice()).append("#");
        PriceCurve callSide = volCurve.getCallSide();
        if (callSide != null) {
            appendSide(sb, callSide);
        } else {
            // A missing side is written as a count of 0. Parse turns it into an empty PriceCurve,
            // so null and empty sides look the same after a round trip.
            sb.append(0).append("#");
        }

        PriceCurve putSide = volCurve.getPutSide();
        if (putSide != null) {
            appendSide(sb, putSide);
        } else {
            sb.append(0).append("#");
        }

        // Parse maps this text back to AUTO or MANUAL by matching their toString, or builds a new
        // ChannelType from it.
        sb.append(reference.toString());
        sb.append("#");

        // Parse reads this with Channel.Mode.valueOf, which matches the constant name.
        sb.append(channelMode.toString());
        sb.append("#");

        return sb.toString();
    }

    /**
     * Parses a serialized volatility curve message.
     *
     * @param msg     raw message text
     * @param txid    transaction id
     * @param session control session
     * @return the parsed message
     * @throws ParseException if parsing not successful
     */
    public static VolCurveMessage parse(String msg, final long txid, ControlSession session) throws ParseException {
        final String[] segs = msg.split("#");
        final Collection<ResultVisitor> resultVisitors = decodeSubscribers(segs[0]);
        final ContractGroup refGroup =  HistDbGroupCodec.getInstance().decodeGroup(segs[1]);
        final double price = Double.parseDouble(segs[2]);

        int idx = 3;
        final PriceCurve callSide = new PriceCurve();
        final PriceCurve putSide = new PriceCurve();
        // Worked example: for segs [subs, group, price, "2", c1, c2, "1", p1, ref, mode], idx is 4
        // after this line. Call entries are then read from segs[4] and segs[5].
        int count = Integer.parseInt(segs[idx++]);
        for (int i = idx; i < count + idx; i++) {
            // Each strike is written with BigDecimal.toString, which new BigDecimal(String) reads
            // back to the same value and scale.
            String[] seg = segs[i].split("~");
            final BigDecimal sk = new BigDecimal(seg[0]);
            final PricePoint pp = PricePoint.decode(seg[1]);

            callSide.put(sk, pp);
        }
        // In the example, idx becomes 6, which is the put count. Put entries start at idx + 1,
        // here segs[7].
        idx = count + idx;
        count = Integer.parseInt(segs[idx]);

        for (int i = idx + 1; i < count + idx + 1; i++) {
            String[] seg = segs[i].split("~");
            final BigDecimal sk = new BigDecimal(seg[0]);
            final PricePoint pp = PricePoint.decode(seg[1]);
            putSide.put(sk, pp);
        }
        // idx now points at the last put entry, or at the put count when there are no puts. In the
        // example it is 7.
        idx += count;
        // These defaults are used when the reference and mode segments are absent.
        ChannelType channelType = new ChannelType("N/A");
        Channel.Mode channelMode = Channel.Mode.Undefined;
        // optional trailing segments: reference channel, then channel mode
        if (segs.length > idx + 1) {
            idx++;
            String refUsedStr = segs[idx];
            if (refUsedStr != null) {
                // The two known names reuse the shared constants. Any other text becomes a new
                // ChannelType.
                if (ChannelType.AUTO.toString().equals(refUsedStr)) {
                    channelType = ChannelType.AUTO;
                } else {
                    if (ChannelType.MANUAL.toString().equals(refUsedStr)) {
                        channelType = ChannelType.MANUAL;
                    } else {
                        channelType = new ChannelType(refUsedStr);
                    }
                }
            }
            idx++;
            String channelModeStr = segs[idx];
            if (channelModeStr != null) {
                try {
                    // An unknown name makes valueOf throw. The error is logged, the mode stays
                    // Undefined, and the message is still built.
                    channelMode = Channel.Mode.valueOf(channelModeStr);
                } catch (Exception e) {
                    LogWriter.Warn(VolCurveMessage.class, e);
                }
            }
        }
        // Settings are not serialized, so a parsed message always carries
        // VolCurveSettings.DEFAULT.
        VolCurveSource source = new VolCurveSnapshot(refGroup, callSide, putSide, price);
        return new VolCurveMessage(txid, session, resultVisitors, source,
            VolCurveSettings.DEFAULT, channelType, channelMode);
    }

    /**
     * Serialize a portion of a vol curve message.
     *
     * @param sb   the sb
     * @param side the side
     */
    private void appendSide(final StringBuilder sb, final PriceCurve side) {
        // Each side is its size followed by the entries in position order 0..size-1, which matches
        // the counted loops in parse.
        sb.append(side.size()).append("#");
        for (int i = 0; i < side.size(); i++) {
            final Pair<BigDecimal, PricePoint> entry = side.getEntry(i);
            final BigDecimal sk = entry.getFirst();
            final PricePoint pp = entry.getSecond();
            sb.append(sk).append("~");
            sb.append(pp.encode()).append("#");
        }
    }
}
