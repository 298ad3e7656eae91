package com.ib.nia.control.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.ControlSession;
import com.ib.nia.control.message.LifecycleMsg;
import com.ib.nia.model.organizer.ModelOrganizer;
import com.ib.nia.service.BidAskSettings;

import org.junit.jupiter.api.Test;

/** A reload switches the local bid/ask mode before the models refresh. */
class LifecycleHandlerTest {

    private static final ControlSession SERVER = new ControlSession() { };

    @Test
    void reloadStoresTheLocalModeAndRefreshesTheModels() {
        BidAskSettings settings = new BidAskSettings();
        ModelOrganizer organizer = new ModelOrganizer(settings);
        organizer.buildHierarchy(new Contract(new ContractID(1), "SPX", Contract.AssetType.IND, Currency.USD));
        boolean[] localSeen = new boolean[1];
        organizer.getNodes().get(0).addChangeListener(e -> localSeen[0] = settings.isLocal());

        new LifecycleHandler(null, null, organizer).handle(new LifecycleMsg(1, SERVER, LifecycleMsg.LifecycleType.RELOAD, true));

        assertEquals(true, localSeen[0]);
    }
}
