package com.ib.nia.control.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.ControlSession;
import com.ib.nia.control.message.DividendMessage;
import com.ib.nia.histdb.HistDbWriter;
import com.ib.nia.model.organizer.ModelOrganizer;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.refstore.ContractStore;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.BidAskSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Dividends reach the store, the dividend tables (for the channel that applies) and the model nodes. */
class DividendMsgHandlerTest {

    private static final ControlSession SERVER = new ControlSession() { };

    @Test
    void manualDividendsOutrankAutomaticOnesForTheTables() {
        ContractID ibm = new ContractID(8314);
        ContractStore contracts = new ContractStore(null, null, null);
        contracts.addContract(new Contract(ibm, "IBM", Contract.AssetType.STK, Currency.USD));
        RefStore refStore = new RefStore(contracts, new HistDbWriter());
        ModelOrganizer organizer = new ModelOrganizer(new BidAskSettings());
        organizer.buildHierarchy(contracts.getContract(ibm));
        List<ContractID> tableUpdates = new ArrayList<>();
        organizer.addDividendListener(tableUpdates::add);
        int[] nodeRefreshes = new int[1];
        organizer.getNodes().get(0).addChangeListener(e -> nodeRefreshes[0]++);
        DividendMsgHandler handler = new DividendMsgHandler(refStore, organizer);

        handler.handle(new DividendMessage(1, SERVER, new DividendSeries(ibm), ChannelType.AUTO));
        handler.handle(new DividendMessage(2, SERVER, new DividendSeries(ibm), ChannelType.MANUAL));
        handler.handle(new DividendMessage(3, SERVER, new DividendSeries(ibm), ChannelType.AUTO));

        assertEquals(List.of(ibm, ibm), tableUpdates);
        assertEquals(ChannelType.MANUAL, refStore.getDividendChannel(ibm));
        assertEquals(3, nodeRefreshes[0]);
    }
}
