package com.ib.nia.control.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlSession;
import com.ib.nia.control.MessageSender;
import com.ib.nia.control.message.ContractQueryMsg;
import com.ib.nia.control.message.Guard;
import com.ib.nia.control.message.LifecycleMsg;
import com.ib.nia.control.message.ResourceQueryMsg.ResourceQueryType;
import com.ib.nia.refstore.ChannelType;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Queries wait in the sender until the control's STARTUP message starts it. */
class ControlStateHandlerTest {

    @Test
    void startupReleasesHeldQueriesInOrder() {
        List<String> wire = new ArrayList<>();
        MessageSender sender = new MessageSender(m -> wire.add(m.getMsgName() + ":" + m.serialize()));
        ControlSession session = new ControlSession() { };
        ControlStateHandler handler = new ControlStateHandler(sender);

        sender.send(new ContractQueryMsg(1, session, ChannelType.AUTO, new ContractID(11), ResourceQueryType.CONTRACT, false));
        sender.send(new ContractQueryMsg(2, session, ChannelType.MANUAL, new ContractID(12), ResourceQueryType.VOL));
        handler.handle(new Guard[] {new LifecycleMsg(3, session, LifecycleMsg.LifecycleType.RELOAD, true)});
        assertEquals(0, wire.size());

        handler.handle(new LifecycleMsg(4, session, LifecycleMsg.LifecycleType.STARTUP, false));
        assertEquals(List.of("ContractQuery:AUTO#11#CONTRACT#SUBSCRIBE#null#false#null#",
                "ContractQuery:MANUAL#12#VOL#SUBSCRIBE#null#false#null#"), wire);

        sender.send(new ContractQueryMsg(5, session, ChannelType.AUTO, new ContractID(13), ResourceQueryType.STRIKES));
        assertEquals(3, wire.size());
    }
}
