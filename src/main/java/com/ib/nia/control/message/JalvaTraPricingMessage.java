package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.PropertiesUtils;
import com.ib.nia.control.ControlSession;
import com.ib.nia.model.data.PricingData;
import com.ib.nia.service.ResultVisitor;
import com.ib.nia.service.JalvaTraSubscriber;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Risk Feed Pricing Message.
 */
public class JalvaTraPricingMessage extends ControlMessage {
    /**
     * Feed name to contract id and pricing data map.
     */
    private final Map<String, Map<ContractID, PricingData>> riskFeeds;

    /**
     * Instantiates a new risk feed pricing message.
     *
     * @param txid             transaction id
     * @param session          control session
     * @param resultSubscriber result subscriber
     * @param feeds            feed name to contract id and pricing data map
     */
    public JalvaTraPricingMessage(long txid, ControlSession session, Collection<ResultVisitor> resultSubscriber,
                                  Map<String, Map<ContractID, PricingData>> feeds) {
        super(txid, session, resultSubscriber);
        riskFeeds = feeds;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispatch(ResultVisitor target) {
        ((JalvaTraSubscriber)target).onJalvaTraPricing(riskFeeds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MsgName getMsgName() {
        return MsgName.JalvaTraPricingResult;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String serialize() {
        StringBuilder sb = new StringBuilder();
        sb.append(encodeSubscribers()).append("#");
        Properties props = new Properties();
        // Each feed's contract map is rendered as its own properties XML string. That string is
        // stored under the feed name in an outer Properties document.
        for (Map.Entry<String, Map<ContractID, PricingData>> entry : riskFeeds.entrySet()) {
            String contractXml = toPropsXml(entry.getValue());
            props.setProperty(entry.getKey(), contractXml);
        }
        // Everything after the first '#' is this XML. Parse splits with a limit of 2 so that any
        // '#' inside the XML is kept.
        sb.append(PropertiesUtils.propsToXml(props, ""));
        return sb.toString();
    }

    /**
     * To properties xml.
     *
     * @param map the map
     * @return  properties as xml string
     */
    private String toPropsXml(Map<ContractID, PricingData> map) {
        Properties props = new Properties();
        for (Map.Entry<ContractID, PricingData> entry : map.entrySet()) {
            // Properties holds only strings, so the id goes out through toString and comes back
            // through ContractID.valueOf.
            props.setProperty(entry.getKey().toString(), entry.getValue().encode());
        }
        return PropertiesUtils.propsToXml(props, "");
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
    public static Guard parse(final String msg, long txid, ControlSession session) throws ParseException {
        final String[] segs = msg.split("#", 2); // limit keeps any '#' inside the XML payload
        final Collection<ResultVisitor> subscribers = decodeSubscribers(segs[0]);
        // The outer document maps each feed name to the inner XML for that feed, which
        // parseRiskFeeds decodes in a second pass.
        final Properties feeds = PropertiesUtils.xmlToProps(segs[1]);

        // Properties iteration order is unspecified, so feed order is not preserved across a round
        // trip.
        Map<String, Map<ContractID, PricingData>> riskFeeds = new HashMap<>();
        for (Map.Entry<Object, Object> entry : feeds.entrySet()) {
            riskFeeds.put((String) entry.getKey(), parseRiskFeeds((String) entry.getValue()));
        }

        return new JalvaTraPricingMessage(txid, session, subscribers, riskFeeds);
    }

    /**
     * Parses the risk feeds.
     *
     * @param feedsXml the feeds xml
     * @return  contract id and pricing data map
     */
    private static Map<ContractID, PricingData> parseRiskFeeds(String feedsXml) {
        Map<ContractID, PricingData> retval = new HashMap<>();
        Properties feeds = PropertiesUtils.xmlToProps(feedsXml);
        for (Map.Entry<Object, Object> entry : feeds.entrySet()) {
            String k = (String) entry.getKey();
            String v = (String) entry.getValue();
            // This is the inverse of the toString used in toPropsXml.
            ContractID cid = ContractID.valueOf(k);
            PricingData data = PricingData.decode(v);
            retval.put(cid, data);
        }

        return retval;
    }
}
