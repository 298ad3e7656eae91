package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlSession;
import com.ib.nia.model.data.PricingData;
import com.ib.nia.service.PricingSubscriber;
import com.ib.nia.service.ResultVisitor;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Price result payload.
 */
public class PricingResultMessage extends ControlMessage {
    private final Map<ContractID, PricingData> prices;

    /**
     * Instantiates a new pricing result message.
     *
     * @param txid   transaction id
     * @param session control session
     * @param subscriber result subscriber
     * @param prices pricing result map
     */
    public PricingResultMessage(final long txid, ControlSession session, final Collection<ResultVisitor> subscriber, final Map<ContractID, PricingData> prices) {
        super(txid, session, subscriber);
        this.prices = prices;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispatch(ResultVisitor target) {
        ((PricingSubscriber)target).onPricingResults(prices);
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.PrcingResult;
    }

    @Override
    public String serialize() {
        final StringBuilder sb = new StringBuilder();
        sb.append(encodeSubscribers()).append("#");
        // The entry count is written ahead of the entries so that parse reads exactly that many
        // segments. For example, two prices give "subs#2#idA~dataA#idB~dataB#".
        sb.append(prices.size()).append("#");
        // The sorted copy keeps the output order stable across calls for the same prices.
        final Map<ContractID, PricingData> t = new TreeMap<>(prices);
        for (Map.Entry<ContractID, PricingData> price : t.entrySet()) {
            final ContractID contract = price.getKey();
            final PricingData entry = price.getValue();
            // Parse splits on '#' and then on '~', so neither character may appear in a contract
            // id or in the encoded data.
            sb.append(contract).append("~").append(entry.encode()).append("#");
        }
        return sb.toString();
    }

    /**
     * Parses a serialized control message.
     *
     * @param msg     raw message text
     * @param txid    transaction id
     * @param session control session
     * @return the parsed message
     * @throws ParseException if parsing not successful
     */
    public static PricingResultMessage parse(String msg, final long txid, ControlSession session) throws ParseException {
        final String[] segs = msg.split("#");
        final Collection<ResultVisitor> subscribers = decodeSubscribers(segs[0]);
        // With a count of 0, serialize writes "subs#0#", and the loop below is skipped.
        final int priceCount = Integer.parseInt(segs[1]);

        // A HashMap does not keep the sorted order, but serialize sorts again on the next round
        // trip.
        final Map<ContractID, PricingData> prices = new HashMap<>();
        if (priceCount > 0) {
            // Entries start after the subscriber and count segments.
            int idx = 2;
            for (int i = 0; i < priceCount; i++) {
                final String[] entry = segs[idx++].split("~");
                prices.put(ContractID.valueOf(entry[0]), PricingData.decode(entry[1]));
            }
        }
        return new PricingResultMessage(txid, session, subscribers, prices);
    }
}
