/*
 * Presents an order row's order as a clearing account context. The account spec, clearing, account
 * resolver and combo flag are read through OrderRow.orderOf(owner) on each call, so they follow
 * later changes to the order. Every explicit clearing account, clearing broker and FIX member
 * reports absence instead, returning false or null.
 */
package talrenex;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

import java.util.List;

/**
 * Clearing parameter holder backed by the values of an OrderRow.
 */
class TradeClearingAdapter implements feature.clearing.AccountContext {
    
    final OrderRow owner;
    
    TradeClearingAdapter(OrderRow owner) {
        this.owner = owner;
    }
    
    @Override
    public AccountSpec getAccountSpec() {
        return OrderRow.orderOf(this.owner).getAccountSpec();
    }
    
    @Override
    public Clearing getClearing() {
        return OrderRow.orderOf(this.owner).getClearing();
    }
    
    @Override
    public feature.clearing.AccountResolver getAccountResolver() {
        return OrderRow.orderOf(this.owner ).getClearingType();
    }
    
    @Override
    public boolean isComboExec() {
        return OrderRow.orderOf(this.owner ).isComboExec();
    }
    
    /**
     * Returns false here, and the matching getters return null, so callers get no explicit
     * clearing account, broker or FIX data from this context.
     */
    @Override
    public boolean hasClearingAccount() {
        return false;
    }
    
    @Override
    public String getClearingAccount() {
        return null;
    }
    
    @Override
    public boolean hasClearingBroker() {
        return false;
    }
    
    @Override
    public String getClearingBroker() {
        return null;
    }
    
    @Override
    public List<jfix.FixTag> getFixTags() {
        return null;
    }
    
    @Override
    public String getFixAccount() {
        return null;
    }
    
    @Override
    public jfix.FixMessage getFixMessage() {
        return null;
    }
    
    @Override
    public boolean isFixClearing() {
        return false;
    }
}
