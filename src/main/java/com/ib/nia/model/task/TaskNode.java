package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.message.ContractQueryMsg;
import com.ib.nia.control.message.ResourceQueryMsg.ResourceQueryType;
import com.ib.nia.control.message.ResourceQueryMsg.SubscriptionType;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.service.ConidProvider;
import com.ib.nia.service.ResultVisitor;

/**
 * The shared vol curve task: the vol curves of the underlyings of each service are subscribed at
 * the server, and dropped when the service leaves.
 */
public class TaskNode extends ServiceTask {

    public TaskNode(ServiceContext context) {
        super(context);
    }

    @Override
    protected boolean execute() {
        for (ResultVisitor service : getServices()) {
            send(service, SubscriptionType.SUBSCRIBE);
        }
        return true;
    }

    @Override
    public void onServiceReady(ResultVisitor service) {
        send(service, SubscriptionType.SUBSCRIBE);
    }

    @Override
    public void onUnsubscribe(ResultVisitor service) {
        boolean subscribed = isSubscribed(service);
        super.onUnsubscribe(service);
        if (subscribed) {
            send(service, SubscriptionType.UNSUBSCRIBE);
        }
    }

    private void send(ResultVisitor service, SubscriptionType subscription) {
        if (!(service instanceof ConidProvider)) {
            return;
        }
        for (ContractID conid : ((ConidProvider) service).getUnderlyings()) {
            getSender().send(new ContractQueryMsg(getClock().now(), this, ChannelType.AUTO, conid,
                    ResourceQueryType.VOL_CURVE, subscription));
        }
    }

    @Override
    public String getTaskName() {
        return "VolCurveDefaultTask";
    }
}
