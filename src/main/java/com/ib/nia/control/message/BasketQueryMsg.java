package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.nia.control.ControlSession;
import com.ib.nia.refstore.ChannelType;

/**
 * Asks for the full composition of a basket.
 */
public class BasketQueryMsg extends ResourceQueryMsg {

    private final BasketContract basket;

    public BasketQueryMsg(long txid, ControlSession session, BasketContract basket) {
        super(txid, session, ChannelType.AUTO, basket.getConid(), ResourceQueryType.BASKET, SubscriptionType.SUBSCRIBE);
        this.basket = basket;
    }

    public BasketContract getBasket() {
        return basket;
    }

    @Override
    public MsgName getMsgName() {
        return MsgName.BasketQuery;
    }
}
