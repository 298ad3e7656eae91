package com.ib.nia.model.task;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.control.MessageSender;
import com.ib.nia.control.TimeSource;
import com.ib.nia.control.message.Guard;
import com.ib.nia.histdb.HistDbWriter;
import com.ib.nia.refstore.ContractStore;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.BasketPriceVisitor;
import com.ib.nia.service.ServiceClock;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The price task sends the preferred underlying price to the notifiers of its contract. */
class PriceAggregationTaskTest {

    private static TimeSource ids() {
        return new TimeSource() {
            private long next;
            public long currentTime() { return 0; }
            public long nextRequestId() { return ++next; }
            public void dispatch(Guard msg) { }
            public void shutdown() { }
        };
    }

    @Test
    void sendsPreferredPriceToTheNotifiersOfItsContract() {
        ContractID spx = new ContractID(416904);
        ContractID ndx = new ContractID(416843);
        List<String> wire = new ArrayList<>();
        MessageSender sender = new MessageSender(m -> wire.add(m.getMsgName() + ":" + m.serialize()));
        sender.start();
        RefStore refStore = new RefStore(new ContractStore(null, null, null), new HistDbWriter());
        PriceAggregationTask task = new PriceAggregationTask(new TaskContext(refStore, sender, ids(), new ServiceClock()), spx);
        BasketPriceVisitor basket = new BasketPriceVisitor(new PriceNotifierIf(spx), new PriceNotifierIf(ndx));

        task.onSubscribe(basket);
        task.run();
        assertEquals(List.of(), wire);

        refStore.putQuote(new Quote(spx, 4000, 4002, 3999));
        task.refresh();
        refStore.putQuote(new Quote(spx, 4010, Double.NaN, 3999));
        task.onServiceReady(basket);
        task.onUnsubscribe(basket);
        task.refresh();

        assertEquals(List.of("PriceAgg:416904@#4001.0", "PriceAgg:416904@#4010.0", "PriceAgg:#4010.0"), wire);
    }
}
