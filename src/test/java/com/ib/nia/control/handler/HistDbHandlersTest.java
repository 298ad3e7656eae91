package com.ib.nia.control.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ib.jolt.ref.ContractRef;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.AppContext;
import com.ib.nia.control.ControlSession;
import com.ib.nia.control.MessageSender;
import com.ib.nia.control.message.DbMessage;
import com.ib.nia.control.message.DbMessageType;
import com.ib.nia.control.message.Guard;
import com.ib.nia.histdb.HistDbWriter;
import com.ib.nia.service.ContractGroup;
import com.ib.nia.service.DbRecord;
import com.ib.nia.service.RecordFilter;
import com.ib.nia.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** History requests change the store and are answered to their receiver; notifications reach it. */
class HistDbHandlersTest {

    private static final ControlSession CLIENT = new ControlSession() { };

    @Test
    void updateListsTheGroupsAndAListRequestReadsTheGroup() {
        ContractRef ibm = new ContractRef(new ContractID(8314));
        List<Guard> sent = new ArrayList<>();
        MessageSender sender = new MessageSender(sent::add);
        sender.start();
        HistDbWriter histDb = new HistDbWriter();
        HistDbRequestHandler handler = new HistDbRequestHandler(new AppContext(new ServiceFactory(), sender, histDb));
        RecordFilter receiver = new RecordFilter();

        handler.handle(DbMessage.createWithRecords(1, CLIENT, ibm, List.of(new DbRecord(ibm, 0, "june")), receiver,
                DbMessageType.UPDATE));
        handler.handle(DbMessage.createWithGroup(2, CLIENT, new ContractGroup(ibm, "june"), receiver, DbMessageType.LIST));
        handler.handle(DbMessage.createWithGroup(3, CLIENT, new ContractGroup(ibm, "july"), receiver, DbMessageType.LIST));

        assertEquals(2, sent.size());
        DbMessage list = (DbMessage) sent.get(0);
        assertEquals(DbMessageType.LIST, list.getType());
        assertEquals("june", list.getFirstRecordKey());
        assertEquals(receiver, list.getReceiver());
        DbMessage read = (DbMessage) sent.get(1);
        assertEquals(DbMessageType.READ, read.getType());
        assertEquals("june", read.getName());
        assertEquals(ibm, read.getScope());
    }

    @Test
    void notifyUpdatesTheReceiverAndNotifyRequestDropsItsRecords() {
        ContractRef ibm = new ContractRef(new ContractID(8314));
        RecordFilter receiver = new RecordFilter();
        HistDbUpdateHandler handler = new HistDbUpdateHandler();
        List<DbRecord> records = List.of(new DbRecord(ibm, 4, "june"));

        handler.handle(DbMessage.createWithRecords(1, CLIENT, ibm, records, receiver, DbMessageType.NOTIFY));
        assertEquals(records, receiver.getRecords(ibm));
        handler.handle(DbMessage.createWithRecords(2, CLIENT, ibm, List.of(), receiver, DbMessageType.NOTIFY_REQUEST));
        assertNull(receiver.getRecords(ibm));
    }
}
