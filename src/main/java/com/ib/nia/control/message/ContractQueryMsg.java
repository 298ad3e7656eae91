package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.ControlSession;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;
import com.ib.nia.refstore.ChannelType;

/**
 * A query for a resource of a contract (or of a currency's interest), optionally on behalf of
 * another contract (the target whose curve is asked for) and marked as the last of a series.
 * Its body adds "target#last#currency#" to the resource query's.
 */
public class ContractQueryMsg extends ResourceQueryMsg {

    private final ContractID target;
    private final boolean last;
    private final Currency currency;

    private ContractQueryMsg(long txid, ControlSession session, ChannelType channel, ContractID contract, ContractID target,
            ResourceQueryType type, SubscriptionType subscription, boolean last, Currency currency) {
        super(txid, session, channel, contract, type, subscription);
        this.target = target;
        this.last = last;
        this.currency = currency;
    }

    public ContractQueryMsg(long txid, ControlSession session, ChannelType channel, ContractID contract, ResourceQueryType type, boolean last) {
        this(txid, session, channel, contract, null, type, SubscriptionType.SUBSCRIBE, last, null);
    }

    public ContractQueryMsg(long txid, ControlSession session, ChannelType channel, ContractID contract, ResourceQueryType type) {
        this(txid, session, channel, contract, type, false);
    }

    public ContractQueryMsg(long txid, ControlSession session, ChannelType channel, ContractID contract, ContractID target, ResourceQueryType type) {
        this(txid, session, channel, contract, target, type, SubscriptionType.SUBSCRIBE, false, null);
    }

    public ContractQueryMsg(long txid, ControlSession session, ChannelType channel, ContractID contract, ResourceQueryType type,
            SubscriptionType subscription) {
        this(txid, session, channel, contract, null, type, subscription, false, null);
    }

    /** Asks for the interest rates of a currency. */
    public ContractQueryMsg(long txid, ControlSession session, ChannelType channel, Currency currency) {
        this(txid, session, channel, null, null, ResourceQueryType.INTEREST, SubscriptionType.SUBSCRIBE, false, currency);
    }

    /**
     * @return the resource of a curve of that type
     */
    public static ResourceQueryType fromCurveType(VolCurveType type) {
        return type == VolCurveType.CLOSE ? ResourceQueryType.CLOSE_VOL_CURVE : ResourceQueryType.VOL_CURVE;
    }

    public ContractID getTarget() {
        return target;
    }

    public boolean isLast() {
        return last;
    }

    public Currency getCurrency() {
        return currency;
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.ContractQuery;
    }

    @Override
    public String serialize2() {
        return super.serialize2() + target + "#" + last + "#" + currency + "#";
    }
}
