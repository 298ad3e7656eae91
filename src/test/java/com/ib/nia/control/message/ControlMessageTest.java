package com.ib.nia.control.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.nia.control.ControlSession;
import com.ib.nia.model.data.PricePoint;
import com.ib.nia.model.data.PricingData;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.refstore.ContractChannel;
import com.ib.nia.service.IvResultSubscriber;
import com.ib.nia.service.PricingSubscriber;
import com.ib.nia.service.ResultVisitor;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Control messages written and read back through their subscribers, points and channels. */
class ControlMessageTest {

    private static final ControlSession SESSION = new ControlSession() { };

    @Test
    void ivResultsSurviveTheTextFormAndReachTheSubscriber() throws Exception {
        IvResultSubscriber subscriber = new IvResultSubscriber(new ContractID(5));
        subscriber.setEnabled(true);
        PricePoint point = new PricePoint(0.25, 0.01, Double.NaN, true);
        IvResultMessage sent = new IvResultMessage(7, SESSION, List.<ResultVisitor>of(subscriber), Map.of(new ContractID(12), point));

        IvResultMessage read = IvResultMessage.parse(sent.serialize(), 7, SESSION);
        List<ResultVisitor> subscribers = read.getSubscribers();
        assertEquals(1, subscribers.size());
        assertEquals(subscriber.getId(), subscribers.get(0).getId());
        assertTrue(subscribers.get(0).isEnabled());
        assertEquals(ResultVisitor.IMPLIED_VOL, subscribers.get(0).getDescriptor());

        read.dispatch(subscriber);
        PricePoint back = subscriber.getResult(new ContractID(12));
        assertEquals(0.25, back.getValue());
        assertEquals(0.01, back.getPrice());
        assertTrue(Double.isNaN(back.getFallback()) && back.isValid());
    }

    @Test
    void ivResultsWithNoPointSurviveTheTextForm() throws Exception {
        IvResultSubscriber subscriber = new IvResultSubscriber(new ContractID(5));
        IvResultMessage sent = new IvResultMessage(7, SESSION, List.<ResultVisitor>of(subscriber), Map.of());

        IvResultMessage read = IvResultMessage.parse(sent.serialize(), 7, SESSION);
        assertEquals(1, read.getSubscribers().size());
    }

    @Test
    void pricingResultsKeepEveryContract() throws Exception {
        PricingSubscriber subscriber = new PricingSubscriber();
        Collection<ResultVisitor> subs = Collections.singletonList(subscriber);
        PricingResultMessage sent = new PricingResultMessage(3, SESSION, subs,
                Map.of(new ContractID(2), new PricingData(1.5, 100, 0.2, 0.4), new ContractID(1), new PricingData(2.5, 100, 0.3, -0.6)));
        PricingResultMessage.parse(sent.serialize(), 3, SESSION).deliver();
        assertTrue(subscriber.getContractIds().isEmpty(), "a parsed subscriber is a copy, not the one sent");

        PricingResultMessage.parse(sent.serialize(), 3, SESSION).dispatch(subscriber);
        Map<ContractID, PricingData> got = subscriber.takeResults();
        assertEquals(2, got.size());
        assertEquals(-0.6, got.get(new ContractID(1)).getDelta());
        assertEquals(1.5, got.get(new ContractID(2)).getPrice());
    }

    @Test
    void dividendMessageNamesItsReferenceChannel() throws Exception {
        DividendSeries series = DividendSeries.parse("42,false,1.0@20300301,");
        DividendMessage sent = new DividendMessage(1, SESSION, series, ChannelType.parse("REF@99"));
        DividendMessage read = DividendMessage.fromString(sent.serialize(), 1, SESSION);
        ChannelType channel = read.getRefStoreKey();
        assertEquals("REF@99", channel.getName());
        assertEquals(new ContractID(99), ((ContractChannel) channel).getContract());
        assertEquals(new ContractID(42), read.getDividend().getConid());
        assertEquals(1, read.getDividend().size());
    }
}
