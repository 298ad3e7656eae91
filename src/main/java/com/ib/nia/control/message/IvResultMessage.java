package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlSession;
import com.ib.nia.model.data.PricePoint;
import com.ib.nia.service.IvResultSubscriber;
import com.ib.nia.service.ResultVisitor;

import java.text.ParseException;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implied volatility result payload.
 */
public class IvResultMessage extends ControlMessage {
    private final Map<ContractID, PricePoint> results;

    /**
     * Instantiates a new implied volatility result message.
     *
     * @param txid       transaction id
     * @param session    control session
     * @param subscriber result subscriber
     * @param results    implied volatility result map
     */
    public IvResultMessage(long txid, ControlSession session,
                           Collection<ResultVisitor> subscriber, Map<ContractID, PricePoint> results) {
        super(txid, session, subscriber);
        this.results = results;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispatch(ResultVisitor target) {
        ((IvResultSubscriber) target).onIvResults(results);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MsgName getMsgName() {
        return MsgName.IVResult;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String serialize() {
        StringBuilder sb = new StringBuilder();
        sb.append(encodeSubscribers()).append("#");
        // Copying into a TreeMap sorts the entries by ContractID's natural order, so the same
        // results always produce the same text whatever order the source map has.
        for (Map.Entry<ContractID, PricePoint> entry : new TreeMap<>(results).entrySet()) {
            // Each entry is written as "point@contract,". The trailing comma is harmless because
            // String.split drops trailing empty strings.
            sb.append(entry.getValue().encode()).append("@").append(entry.getKey()).append(",");
        }

        return sb.toString();
    }

    /**
     * Parses a serialized control message.
     *
     * @param msg             raw message text
     * @param txid            transaction id
     * @param session         control session
     * @return the parsed message
     * @throws ParseException if parsing not successful
     */
    public static IvResultMessage parse(final String msg, long txid, ControlSession session) throws ParseException {
        // The expected layout is "subscribers#point@id,point@id,". Subscribers come first and the
        // results come second.
        String[] segs = msg.split("#", -1);
        final Collection<ResultVisitor> subscribers = decodeSubscribers(segs[0]);
        final String[] rawResults = segs[1].split(",");
        final Map<ContractID, PricePoint> results = new TreeMap<>();
        for (final String raw : rawResults) {
            if (raw.isEmpty()) {
                continue;
            }
            // Within one entry, the encoded point comes before '@' and the contract id comes after
            // it. PricingResultMessage uses the opposite order.
            final String[] rr = raw.split("@");
            final PricePoint point = PricePoint.decode(rr[0]);
            results.put(ContractID.valueOf(rr[1]), point);
        }
        return new IvResultMessage(txid, session, subscribers, results);
    }
}
