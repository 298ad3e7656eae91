/*
 * Keeps basket contracts by id together with a reverse index from each security leg id to the ids
 * of the baskets that list it, so callers can find every basket holding a given leg. addBasket
 * first drops any earlier entry for the same id, so the reverse lists never keep links from a
 * replaced basket, then links each leg; removeBasket undoes exactly the links of the stored
 * basket. Leg presence is checked against the owning ContractStore, which creates this index and
 * holds the leg contracts.
 */
package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasketIndex
{
    /**
     * A basket that lists the same leg twice appears twice in that leg's list; removeBasket walks
     * the same legs, so each occurrence is removed once. Emptied lists are kept rather than
     * dropped.
     */
    private final Map<ContractID, List<ContractID>> basketsByLeg = new HashMap<ContractID, List<ContractID>>();
    private final Map<ContractID, BasketContract> baskets = new HashMap<ContractID, BasketContract>();
    private final ContractStore owner;
    
    public BasketIndex(final ContractStore owner)
    {
        this.owner = owner;
    }
    
    public void addBasket(final BasketContract basket)
    {
        final ContractID conid = basket.getConid();
        removeBasket(conid);
        for (int i=0; i<basket.getSecurityLegNo(); i++)
            addLink(conid, basket.getSecurityLeg(i).getConid());
        baskets.put(conid, basket);
    }
    
    public BasketContract removeBasket(final ContractID conid)
    {
        final BasketContract basket = baskets.remove(conid);
        if (basket != null)
        {
            for (int i=0; i<basket.getSecurityLegNo(); i++)
                removeLink(conid, basket.getSecurityLeg(i).getConid());
        }
        return basket;
    }
    
    public BasketContract getBasket(final ContractID conid)
    {
        return baskets.get(conid);
    }
    
    public int countBasketsWithLeg(final ContractID leg)
    {
        final List<ContractID> indexed = basketsByLeg.get(leg);
        return indexed == null ? 0 : indexed.size();
    }
    
    /**
     * The leg must already be indexed and index must lie in [0, countBasketsWithLeg(leg)); for an
     * unknown leg the first get returns null and dereferencing it throws.
     */
    public BasketContract getBasketAt(final ContractID leg, final int index)
    {
        final ContractID basketConid = basketsByLeg.get(leg).get(index);
        return baskets.get(basketConid);
    }
    
    /**
     * Returns null for a leg that was never linked, but an empty array once all its baskets were
     * removed, because removeLink leaves the empty list in the map.
     */
    public ContractID[] getBasketIds(final ContractID underlying)
    {
        final List<ContractID> bb = basketsByLeg.get(underlying);
        return bb == null ? null : bb.toArray(new ContractID[bb.size()]);
    }
    
    public boolean containsBasket(final Contract basket)
    {
        return basket != null && baskets.get(basket.getConid()) != null;
    }
    
    /**
     * Looks legs up in the owner store rather than in this index; a basket with no security legs
     * yields true.
     */
    public boolean hasAllLegs(final BasketContract basket)
    {
        for (int i=0; i<basket.getSecurityLegNo(); i++)
        {
            final ContractID legConid = basket.getSecurityLeg(i).getConid();
            if (owner.getContract(legConid) == null)
                return false;
        }
        return true;
    }
    
    public void clear()
    {
        basketsByLeg.clear();
        baskets.clear();
    }
    
    /* Index methods */
    private boolean removeLink(final ContractID basket, final ContractID leg)
    {
        final List<ContractID> indexed = basketsByLeg.get(leg);
        return indexed != null && indexed.remove(basket);
    }
    
    private void addLink(final ContractID basket, final ContractID leg)
    {
        List<ContractID> indexed = basketsByLeg.get(leg);
        if (indexed == null)
        {
            indexed = new ArrayList<ContractID>();
            basketsByLeg.put(leg, indexed);
        }
        indexed.add(basket);
    }
}
