package com.ib.nia.model.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ib.jolt.ref.ContractRef;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.MessageSender;
import com.ib.nia.control.TimeSource;
import com.ib.nia.control.message.ContractQueryMsg;
import com.ib.nia.control.message.Guard;
import com.ib.nia.control.message.ResourceQueryMsg.ResourceQueryType;
import com.ib.nia.control.message.VolCurveMessage;
import com.ib.nia.histdb.HistDbWriter;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;
import com.ib.nia.model.data.PriceCurve;
import com.ib.nia.model.data.PricePoint;
import com.ib.nia.model.data.VolCurve;
import com.ib.nia.model.data.VolCurveData;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.organizer.ExpiryGroup;
import com.ib.nia.model.organizer.UnderlyingOrganizer;
import com.ib.nia.refstore.Channel;
import com.ib.nia.refstore.ChannelMode;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.refstore.ContractStore;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.ServiceClock;
import com.ib.nia.service.ContractGroup;
import com.ib.nia.service.ServiceHandle;
import com.ib.nia.service.VolCurveTableSubscriber;
import com.ib.nia.service.VolCurveSubscriber;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A service asks for the vol curves of an underlying's expiries and of its options' expiry groups. */
class VolCurveTasksTest {

    private final List<Guard> wire = new ArrayList<>();
    private final TimeSource ids = new TimeSource() {
        private long next;
        public long currentTime() { return 0; }
        public long nextRequestId() { return ++next; }
        public void dispatch(Guard msg) { }
        public void shutdown() { }
    };
    private final MessageSender sender = new MessageSender(wire::add);
    private final ContractStore contracts = new ContractStore(ids, sender, null);
    private final RefStore refStore = new RefStore(contracts, new HistDbWriter());
    private final ContractOrganizer organizer = new ContractOrganizer();
    private final TaskContext context = new TaskContext(refStore, sender, ids, new ServiceClock(), organizer);
    private final ContractID spx = new ContractID(416904);
    private final Expiry expiry = expiry("20260116");

    private static Expiry expiry(String s) {
        try {
            return new Expiry(s);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PriceCurve side(double vol) {
        PriceCurve c = new PriceCurve();
        c.put(new BigDecimal("4000"), new PricePoint(vol, 0.1, 0.2, true));
        return c;
    }

    @Test
    void anExpiryWithoutGroupsIsServedFromTheStoredCurve() {
        sender.start();
        UnderlyingOrganizer underlying = organizer.addUnderlying(spx);
        ContractGroup key = new ContractGroup(new ContractRef(spx), "20260116");
        underlying.getCurveOrganizer().putCurve("20260116", VolCurveType.REGULAR, new VolCurve(key, 4000, side(0.2), side(0.25)));
        UnderExpVolCurveTask task = new UnderExpVolCurveTask(context, new ActionListenerOne(context), underlying, VolCurveType.REGULAR);
        VolCurveSubscriber service = new VolCurveSubscriber(List.of(spx));
        service.setEnabled(true);

        task.subscribeExpiry(expiry, service);
        task.run();

        assertEquals(2, wire.size());
        ContractQueryMsg query = (ContractQueryMsg) wire.get(0);
        assertEquals(ResourceQueryType.VOL_CURVE, query.getQueryType());
        assertEquals(spx, query.getContract());
        VolCurveMessage curve = (VolCurveMessage) wire.get(1);
        assertEquals(List.of(service), curve.getSubscribers());
        curve.deliver();
        assertEquals(4000, service.getCurve().getPrice());
        assertEquals(0.25, service.getCurve().getPutSide().getPoint(0).getValue());
        assertSame(ChannelType.AUTO, service.getReference());
        assertEquals(Channel.Mode.Backend, service.getChannelMode());
    }

    @Test
    void aTableOfOptionsGetsTheCurveOfTheirExpiryGroupUntilTheOrganizerIsRefreshed() {
        sender.start();
        Contract stock = new Contract(spx, "SPX", AssetType.STK, Currency.USD);
        OptionContract option = new OptionContract(new ContractID(500), "SPX", AssetType.OPT, Currency.USD, stock,
                OptionContract.Right.CALL, 4000, expiry, OptionContract.ExStyle.EUROPEAN, OptionContract.PremiumType.EQUITYSTYLE);
        contracts.addContract(option);
        ExpiryGroup group = organizer.addUnderlying(spx).addOption(option, expiry);
        VolCurveSendTask send = new VolCurveSendTask(context, new ActionListenerOne(context), group);
        group.setChangeParameters(VolCurveType.REGULAR, send);
        VolCurveData data = new VolCurveData(new ContractGroup(new ContractRef(spx), "20260116"), side(0.2), side(0.3), 4010);
        group.setVolCurve(VolCurveType.REGULAR, data, new ServiceHandle(com.ib.nia.service.ResultVisitor.VOL_CURVES),
                new ChannelMode(ChannelType.MANUAL, Channel.Mode.Backend));
        VolCurveTableSubscriber table = new VolCurveTableSubscriber(spx, List.of(option.getConid()), EnumSet.of(VolCurveType.REGULAR));

        VolCurveCheckTask check = new VolCurveCheckTask(context, table, VolCurveType.REGULAR);
        check.run();

        assertTrue(send.isSubscribed(table));
        assertEquals(java.util.Set.of(table), refStore.getServices(option.getConid()));
        VolCurveMessage msg = (VolCurveMessage) wire.get(wire.size() - 1);
        assertSame(data, msg.getVolCurve());
        assertEquals(List.of(table), msg.getSubscribers());

        check.refreshOrganizer();
        assertTrue(!send.isSubscribed(table));
        assertTrue(!refStore.hasServices(option.getConid()));
    }
}
