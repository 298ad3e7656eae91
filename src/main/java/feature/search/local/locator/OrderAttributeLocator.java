/*
 * Maps order attributes to a preconfigured OrderCreator and to a contract id, so callers can get
 * both for a given attribute. The constructor fills the two maps once. applyOrderCreator hands the
 * mapped creator, or a default limit-order creator, to the callback. requestContract looks up the
 * id and asks the contract service for details on SMART, answering through a
 * ContractLookupCallback. A shared instance comes from getInstance, although the constructor is
 * public.
 */
package feature.search.local.locator;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.AllowPreOpenForRth;
import norrivio.attribs.ContinuousUpdate;
import norrivio.attribs.DeltaNeutralAuxPrice;
import norrivio.attribs.DeltaNeutralOrderType;
import norrivio.attribs.GoodAfterTimeAttrib;
import norrivio.attribs.LimitPriceOffset;
import norrivio.attribs.OutsideRth;
import norrivio.attribs.ScaleAutoReset;
import norrivio.attribs.Volatility;
import norrivio.attribs.holder.AdjustedOrderTypeHolder;
import norrivio.attribs.holder.AdjustedStopLimitPriceHolder;
import norrivio.attribs.holder.AdjustedTrailingAmountHolder;
import norrivio.attribs.holder.AdjustedTriggerPriceHolder;
import norrivio.attribs.holder.EndTimeHolder;
import norrivio.attribs.holder.RelativeOffsetHolder;
import norrivio.attribs.holder.TrailingAmountHolder;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.OrderCreator;
import jclient.RequestCallback;

import jfix.ConidExchangePair;

import jibtypes.OrderType;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.order.OrderOrigin;

public class OrderAttributeLocator 
{
    private static final int smartConid = 8314;
    /**
     * Handed out for any attribute that has no creator entry, and shared by all of them.
     */
    private final OrderCreator defaultCreator;
    /**
     * Attributes without an entry get contract id 0, which requestContract treats as having no
     * contract.
     */
    private final Map<Attribute,Integer> conidByAttribute = new HashMap();
    /**
     * Several attributes share one creator instance, so a change made through the callback to that
     * creator is seen for every attribute mapped to it.
     */
    private final Map<Attribute,OrderCreator> creatorByAttribute = new HashMap();
    
    private static final OrderAttributeLocator instance = new OrderAttributeLocator();

    ClientApp getClient()
    {
        return ClientApp.instance();
    }
    
    /**
     * Creators are configured only here; later calls hand out these same instances.
     */
    public OrderAttributeLocator() 
    {
        defaultCreator = new OrderCreator(OrderOrigin.DEFAULT);
        // Options are disabled only on this creator and on algoAddOrder.
        defaultCreator.options().setEnabled(false);
        
        defaultCreator.setOrderType(OrderType.LIMIT);
        defaultCreator.setTimeInForce('0');
        
        // One STOP creator serves the adjusted order type, trigger price, stop limit price and
        // trailing amount attributes.
        OrderCreator triggerCreator = new OrderCreator(OrderOrigin.DEFAULT);
        triggerCreator.setOrderType(OrderType.STOP);
        
        creatorByAttribute.put(AdjustedOrderTypeHolder.INSTANCE,triggerCreator);
        creatorByAttribute.put(AdjustedTriggerPriceHolder.INSTANCE,triggerCreator);
        creatorByAttribute.put(AdjustedStopLimitPriceHolder.INSTANCE,triggerCreator);
        creatorByAttribute.put(AdjustedStopLimitPriceHolder.INSTANCE,triggerCreator);
        creatorByAttribute.put(AdjustedTrailingAmountHolder.INSTANCE,triggerCreator);
        
        // The creator named outsideRth serves the good-after-time and end-time attributes, while
        // the OutsideRth attribute itself maps to algoAddOrder below.
        OrderCreator outsideRth = new OrderCreator(OrderOrigin.DEFAULT);
        outsideRth.setTimeInForce('6');
        
        creatorByAttribute.put(GoodAfterTimeAttrib.INSTANCE,outsideRth);
        creatorByAttribute.put(EndTimeHolder.INSTANCE,outsideRth);
        
        OrderCreator algoAddOrder = new OrderCreator(OrderOrigin.DEFAULT);
        algoAddOrder.setTimeInForce('0');
        algoAddOrder.options().setEnabled(false);
        
        creatorByAttribute.put(OutsideRth.INSTANCE,algoAddOrder);
        creatorByAttribute.put(AllowPreOpenForRth.INSTANCE,algoAddOrder);
        
        OrderCreator rel = new OrderCreator(OrderOrigin.DEFAULT);
        rel.setOrderType(OrderType.RELATIVE);
        
        creatorByAttribute.put(RelativeOffsetHolder.INSTANCE,rel);
        
        OrderCreator creator = new OrderCreator(OrderOrigin.DEFAULT);
        creator.setOrderType(OrderType.TRAIL);
        
        creatorByAttribute.put(TrailingAmountHolder.INSTANCE,creator);
        
        creator = new OrderCreator(OrderOrigin.DEFAULT);
        creator.setOrderType(OrderType.TRAIL_LIMIT);
        
        creatorByAttribute.put(LimitPriceOffset.INSTANCE,creator);
        
        creator = new OrderCreator(OrderOrigin.DEFAULT);
        creator.setOrderType(OrderType.VOLATILITY);
        
        creatorByAttribute.put(Volatility.INSTANCE,creator);
        creatorByAttribute.put(ContinuousUpdate.INSTANCE,creator);
        creatorByAttribute.put(DeltaNeutralOrderType.INSTANCE,creator);
        creatorByAttribute.put(DeltaNeutralAuxPrice.INSTANCE,creator);
        
        // Each id is boxed once, so all entries in a group share the same Integer.
        Integer smart = new Integer(smartConid);
        Integer product = new Integer(44516699);
        
        conidByAttribute.put(LimitPriceOffset.INSTANCE,smart);
        conidByAttribute.put(ScaleAutoReset.INSTANCE,smart);
        
        // Every scale attribute gets the same id as ScaleAutoReset and LimitPriceOffset.
        for (int i = 0; i < Attributes.SCALE_ATTRIBUTES.length; i++) 
        {
            conidByAttribute.put(Attributes.SCALE_ATTRIBUTES[i],smart);
        }
        
        // These four attributes share both this contract id and the VOLATILITY creator.
        conidByAttribute.put(Volatility.INSTANCE,product);
        conidByAttribute.put(ContinuousUpdate.INSTANCE,product);
        conidByAttribute.put(DeltaNeutralOrderType.INSTANCE,product);
        conidByAttribute.put(DeltaNeutralAuxPrice.INSTANCE,product);
    }
    
    public static OrderAttributeLocator getInstance()
    {
        return instance;
    }

    /**
     * Example: Volatility.INSTANCE yields the product id and a request on SMART, while an unmapped
     * attribute yields 0, so onContract(null) is called at once and no request is made.
     */
    public void requestContract(Attribute attribute,LocatorCallback listener)
    {
        int conid = lookupConid(attribute);
        
        if (conid <= 0)
        {
            listener.onContract(null);
            return;
        }
        requestContractDetails(new ConidExchangePair(conid,"SMART"),listener);
    }
    
    public void requestSmartContract(LocatorCallback listener)
    {
        requestContractDetails(new ConidExchangePair(smartConid,"SMART"),listener);
    }
    
    private void requestContractDetails(ConidExchangePair conidExchangePair,LocatorCallback listener)
    {
        RequestCallback callback = new ContractLookupCallback(this,listener,conidExchangePair);
        
        // The request is keyed by the pair's conid; the callback keeps the pair only for its error
        // message.
        getClient().getContractService().request(conidExchangePair.conid(),"SMART","req",callback);
    }
    
    /**
     * Example: TrailingAmountHolder.INSTANCE gets the TRAIL creator, and any unmapped attribute
     * gets the LIMIT defaultCreator; the callback is called directly, before this method returns.
     */
    public void applyOrderCreator(Attribute attribute,OrderCreatorCallback callback)
    {
        OrderCreator c = creatorByAttribute.get(attribute);
        
        c = (c != null) ? c : defaultCreator;
        
        callback.onOrderCreator(c);
    }
    
    /**
     * Returns 0 when the attribute has no entry.
     */
    private int lookupConid(Attribute attribute)
    {
        Integer conid = conidByAttribute.get(attribute);
        
        conid = (conid != null) ? conid : 0;
        
        return conid;
    }
    
    /**
     * Returns the tag when its text equals the display tag's text, as judged by Log.equal;
     * otherwise it returns the display tag.
     */
    public static TagDescription getAttributeTag(Attribute attribute)
    {
        return Log.equal(attribute.tag().text(),attribute.displayTag().text()) ? attribute.tag() : attribute.displayTag();
    }
}
