package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlSession;
import com.ib.nia.control.message.ContractQueryMsg;
import com.ib.nia.control.message.ResourceQueryMsg.ResourceQueryType;
import com.ib.nia.control.message.ResourceQueryMsg.SubscriptionType;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.service.ResultVisitor;
import com.ib.nia.service.ServicePacingControlIf;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Requests the volatility curves of contracts for the services of the vol curve tasks: the first
 * service of a contract subscribes its curves at the server, the last one to leave unsubscribes.
 * It also gives the tasks their pacing.
 */
public class ActionListenerOne implements ServicePacingControlIf, ControlSession {

    private final TaskContext context;
    private final Map<PacingType, Integer> pacing = new EnumMap<PacingType, Integer>(PacingType.class);
    private final Map<ContractID, Set<ResultVisitor>> services = new HashMap<ContractID, Set<ResultVisitor>>();

    public ActionListenerOne(TaskContext context) {
        this.context = context;
        // the task manager's default intervals (ContractServiceTaskManager.IV_INTERVAL, VOL_CURVE_INTERVAL)
        pacing.put(PacingType.IV, 2000);
        pacing.put(PacingType.VOLCURVE, 4000);
    }

    @Override
    public synchronized int getPacing(PacingType type) {
        return pacing.get(type);
    }

    public synchronized void setPacing(PacingType type, int ms) {
        pacing.put(type, ms);
    }

    public synchronized void subscribe(ContractID conid, ResultVisitor service) {
        boolean first;
        synchronized (this) {
            Set<ResultVisitor> set = services.computeIfAbsent(conid, c -> new HashSet<ResultVisitor>());
            first = set.isEmpty();
            set.add(service);
        }
        if (first) {
            send(conid, SubscriptionType.SUBSCRIBE);
        }
    }

    public synchronized void unsubscribe(ContractID conid, ResultVisitor service) {
        boolean last = false;
        synchronized (this) {
            Set<ResultVisitor> set = services.get(conid);
            if (set != null && set.remove(service) && set.isEmpty()) {
                services.remove(conid);
                last = true;
            }
        }
        if (last) {
            send(conid, SubscriptionType.UNSUBSCRIBE);
        }
    }

    private void send(ContractID conid, SubscriptionType subscription) {
        context.getSender().send(new ContractQueryMsg(context.getClock().now(), this, ChannelType.AUTO, conid,
                ResourceQueryType.VOL_CURVE, subscription));
    }
}
