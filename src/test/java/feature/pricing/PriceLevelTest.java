package feature.pricing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

import jfix.SecurityType;

import trader.common.data.InstrumentListener;

class PriceLevelTest {

    @Test
    void aCommittedLevelIsCopiedIntoTheInstrumentAndItsListenersAreTold() {
        Instrument2 bond = new Instrument2(7001, "XYZ", SecurityType.BOND, "SMART", "USD");
        List<Instrument2> told = new ArrayList<Instrument2>();
        bond.addInstrumentListener(new InstrumentListener() {
            @Override
            public void instrumentChanged(Instrument2 contract) {
                told.add(contract);
            }
        });

        PriceLevel first = new PriceLevel();
        first.setBid(99.5);
        first.setTier(3);
        first.commit(bond);

        PriceLevel held = bond.getPriceLevel();
        assertNotSame(first, held);
        assertEquals(99.5, held.getFloor());
        assertEquals(3, held.getTier());
        assertEquals(1, told.size());

        PriceLevel second = new PriceLevel();
        second.setBid(100.25);
        second.commit(bond);

        // a later level fills the instrument's level in place
        assertSame(held, bond.getPriceLevel());
        assertEquals(100.25, held.getFloor());
        assertEquals(2, told.size());
    }
}
