/*
 * Connects price-distribution callbacks to the control layer. Each incoming distribution is logged
 * to standard error and wrapped in a timestamped PricePdfMessage, which is dispatched through the
 * TimeSource given at construction. Underlying-price requests and removals keep at most one
 * BasketPriceVisitor per ContractID in a map, and subscribe or unsubscribe it with the Nia
 * service. The model-hierarchy calls do nothing.
 */
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.PdfControlIf;
import com.ib.nia.Nia;
import com.ib.nia.control.ControlSession;
import com.ib.nia.control.TimeSource;

import java.util.HashMap;
import java.util.Map;

public class PricePdfController implements PdfControlIf, ControlSession {

    private static final String TAG = "PricePdfCtrl";
    
    /**
     * Keyed by the notifier's contract id; requestUndPrice adds the entry and
     * removeUndPriceSubscription takes it out.
     */
    private final Map<ContractID, BasketPriceVisitor> subscriptions;
    
    private final TimeSource controller;
    
    /**
     * Constructor
     */
    public PricePdfController(TimeSource controller) {
        this.controller = controller;
        subscriptions = new HashMap<ContractID, BasketPriceVisitor>();
    }


    @Override
    public void definePricePdf(PriceDistributionIf pdi) {
        // A null distribution is dropped without logging; the log line prints NULL instead of
        // calling getUndPriceMean when the mixed distribution price is missing.
        if (pdi != null) {
            //log pdf message
            System.err.println("pdf "+pdi.getConid()+"/"+pdi.getDate()+": "+ (pdi.getMixDistPrice() == null ? "NULL" : pdi.getMixDistPrice().getUndPriceMean()));
            com.ib.nia.control.message.PricePdfMessage msg = 
                    new com.ib.nia.control.message.PricePdfMessage(System.currentTimeMillis(), this, pdi);
            controller.dispatch(msg);
        }
    }

    @Override
    public void removeModelHierarchySubscription(
            HierarchyNotifierIf hni) {
    }

    @Override
    public void removeUndPriceSubscription(PriceNotifierIf pni) {
        ContractID cid = pni.getConid();
        BasketPriceVisitor psub = subscriptions.remove(cid);
        // Removing a contract that has no recorded visitor sends nothing to the service.
        if (psub != null) {
            //remove subscription at service
            Nia.instance().service().unsubscribe(psub);
        }
    }

    @Override
    public void requestModelHierarchy(HierarchyNotifierIf hni) {
    }

    /**
     * @see
     *  com.ib.jolt.util.PdfControlIf#requestUndPrice(com.ib.jolt.ref.price.PriceNotifierIf)
     */
    @Override
    public void requestUndPrice(PriceNotifierIf pni) {
        ContractID cid = pni.getConid();
        BasketPriceVisitor sub = subscriptions.get(cid);
        
        // A repeat request for an already subscribed contract only logs an error; the existing
        // visitor stays and the new notifier is not attached.
        if (sub != null) {
            //already subscribed
            LogWriter.Error(this, "pdfController already subscribed price");
            return;
        }
        //new subscription
        sub = new BasketPriceVisitor(pni);
        subscriptions.put(cid, sub);
        final BasketPriceVisitor psub = sub;
        Nia.instance().service().subscribe(psub);
        
    }

    @Override
    public String getName() {
        return TAG;
    }

}
