package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlSession;
import com.ib.nia.refstore.ChannelType;

import java.util.Collections;

/**
 * A query to the analytics server for a resource of a contract on a channel, to subscribe to or
 * to drop. Its body is "channel#conid#type#subscription#".
 */
public abstract class ResourceQueryMsg extends ControlMessage {

    /** The resources that can be asked for. */
    public enum ResourceQueryType {
        CONTRACT, STRIKES, MARKET_STATUS, DIVIDENED, VOL, VOL_CURVE, CLOSE_VOL_CURVE, INTEREST, BASKET
    }

    /** Whether the query starts or ends the updates. */
    public enum SubscriptionType {
        SUBSCRIBE, UNSUBSCRIBE
    }

    private final ChannelType channel;
    private final ContractID contract;
    private final ResourceQueryType type;
    private final SubscriptionType subscription;

    protected ResourceQueryMsg(long txid, ControlSession session, ChannelType channel, ContractID contract, ResourceQueryType type,
            SubscriptionType subscription) {
        super(txid, session, Collections.emptyList());
        this.channel = channel;
        this.contract = contract;
        this.type = type;
        this.subscription = subscription;
    }

    public ChannelType getChannel() {
        return channel;
    }

    public ContractID getContract() {
        return contract;
    }

    public ResourceQueryType getQueryType() {
        return type;
    }

    public SubscriptionType getSubscription() {
        return subscription;
    }

    @Override
    public String serialize2() {
        return channel + "#" + contract + "#" + type + "#" + subscription + "#";
    }
}
