/*
 * Tracks, for each subscribing service, a set of expiries for one underlying and one curve type,
 * and passes each service on to the change-parameter tasks of the expiry groups for those
 * expiries. Expiries that have no expiry group are served straight from the curve organizer's
 * stored curve, either as a close-curve message or as a vol curve message on the AUTO channel. The
 * first subscribe of a service registers it with the requester for every contract id of the
 * underlying; unsubscribe undoes that and cancels all its expiries. The class also sends contract,
 * strike and market status queries for sets of contract ids.
 */
package com.ib.nia.model.task;

import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Function;
import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.Sets;
import com.ib.nia.control.message.ContractQueryMsg;
import com.ib.nia.control.message.ControlMessage;
import com.ib.nia.control.message.CloseCurveMessage;
import com.ib.nia.control.message.ResourceQueryMsg.ResourceQueryType;
import com.ib.nia.control.message.ResourceQueryMsg.SubscriptionType;
import com.ib.nia.control.message.VolCurveMessage;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.model.data.VolCurve;
import com.ib.nia.model.data.VolCurveUpdate;
import com.ib.nia.model.organizer.ExpiryGroup;
import com.ib.nia.model.organizer.UnderlyingOrganizer;
import com.ib.nia.model.organizer.VolCurveOrganizer;
import com.ib.nia.refstore.Channel.Mode;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.service.ResultVisitor;
import com.ib.nia.service.ServicePacingControlIf.PacingType;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class handles the Underlying/Expiry level vol requests of services.  It passes
 * services on to the tasks of the expiry groups of the underlying and sends the curves
 * of the curve organizer to services.
 */
public class UnderExpVolCurveTask extends ServiceTask {
    /**
     * Turns an expiry into its YYYYMMDD string, which is the key used for curves in the curve
     * organizer and in the curve map.
     */
    private static final Function<Expiry, String> expiryFormatter = 
        new Function<Expiry, String>() {
            public String invoke(Expiry info) {
                return info.toYYYYMMDD();
            }
        };
    
    private final UnderlyingOrganizer organizer;
    /**
     * Maps each subscribed service to the expiries it asked for; an entry is created empty on
     * first subscribe and dropped on unsubscribe or when its last expiry is removed.
     */
    private final Map<ResultVisitor, Set<Expiry>> expiriesByService;
    private final ActionListenerOne volCurveRequester;
    private final VolCurveType curveType;


    public UnderExpVolCurveTask(TaskContext context, ActionListenerOne volCurveRequester, 
        UnderlyingOrganizer organizer, VolCurveType curveType) {
        super(context);
        this.organizer = organizer;
        this.curveType = curveType;
        expiriesByService = new HashMap<ResultVisitor, Set<Expiry>>();
        
        // The starting pacing comes from the requester's VOLCURVE pacing.
        int pacing = volCurveRequester.getPacing(PacingType.VOLCURVE);
        onPacingUpdate(pacing);
        this.volCurveRequester = volCurveRequester;
    }

    @Override
    public void onServiceReady(ResultVisitor service) {
        // Services with no tracked expiries are ignored; passing a null curve map makes
        // processExpiries look up each missing curve one by one.
        Set<Expiry> expiries = expiriesByService.get(service);
        if (expiries != null) {
            processExpiries(service, expiries, null);
        }
    }

    @Override
    protected boolean execute() {
        ResultVisitor service;
        Set<Expiry> expiries;
        // The curve map is fetched once and shared by every service in this pass, so each
        // per-expiry lookup is a plain map get.
        Map<String, VolCurve> curves = organizer.getCurveOrganizer().getCurveMap(curveType);

       
        for (Map.Entry<ResultVisitor, Set<Expiry>> entry : expiriesByService.entrySet()) {
            service = entry.getKey();
            expiries = entry.getValue();
            processExpiries(service, expiries, curves);
        }

        return true;
    }
    
    /**
     * Example: for expiries A and B where only A has groups, A's subscribed group tasks are reset
     * if idle and told the service is ready, while B alone stays in missingExpiries and is sent
     * from stored curves.
     */
    private void processExpiries(ResultVisitor service, Set<Expiry> expiries, Map<String, VolCurve> curves) {
        // Starts with every expiry as a string and removes each one that has at least one group,
        // so only expiries without groups remain.
        Set<String> missingExpiries = new HashSet<String>(Sets.adapter(expiries, expiryFormatter));
        
        for(Expiry expiry : expiries) {
            List<ExpiryGroup> groups = organizer.getGroups(expiry);
            String expiryStr = expiry.toYYYYMMDD();
            LogWriter.Debug(this, expiryStr, curveType, groups.size(), groups); 
            if(groups.isEmpty()) continue;
            
            missingExpiries.remove(expiryStr);
            
            for(ExpiryGroup group : groups) {
                ServiceTask changeParams = group.getChangeParameters(curveType);
                // A group task is touched only if this service is already subscribed to it; a task
                // that is not pending is reset first, and either way it is told the service is
                // ready.
                boolean pending = changeParams.isPending();
                if(changeParams.isSubscribed(service)) {
                    if(!pending) changeParams.onReset();
                    changeParams.onServiceReady(service);
                }
            }
        }
        
        //Expiries without groups are still served with the curves the curve organizer already has
        if(!missingExpiries.isEmpty()) {
            VolCurveOrganizer curveOrganizer = organizer.getCurveOrganizer();
            
            for(String expiryStr : missingExpiries) {
                VolCurve curve = null;
                
                // Called from onServiceReady there is no map, so the curve is fetched per expiry;
                // called from execute, the prefetched map is used.
                if (curves == null) {
                    curve = curveOrganizer.getCurve(expiryStr, curveType);
                } else {
                    curve = curves.get(expiryStr);
                }
                
                if (curve != null) {
                    // The update is stamped with the current clock time and marks the curve as
                    // per-year with TICK_VOLCRV as its source.
                    VolCurveUpdate update = new VolCurveUpdate(
                        getClock().now(), curve.getKey(), null, null, curve, VolUnit.PerYear, VolSource.TICK_VOLCRV
                    );
                    
                    // Each curve sent gets a fresh request id, and the message is addressed to
                    // this one service only.
                    long requestId = requestId();
                    Set<ResultVisitor> services = Collections.singleton(service);
                    
                    ControlMessage msg;
                    // CLOSE curves go out as a CloseCurveMessage. Every other type is registered on
                    // the AUTO channel in Backend mode.
                    if(curveType == VolCurveType.CLOSE) {
                        msg = new CloseCurveMessage(requestId, this, services, update);
                    } else {
                        msg = new VolCurveMessage(requestId, this, services, update, null, ChannelType.AUTO, Mode.Backend);
                    }
                    
                    getSender().send(msg);
                }
            }
        }
    }

    @Override
    public void onSubscribe(ResultVisitor service) {
        super.onSubscribe(service);
        
        // Only the first subscribe of a service creates its expiry set and registers it with the
        // requester for each contract of the underlying, so repeated calls do not register it
        // twice.
        if (!expiriesByService.containsKey(service)) {
            expiriesByService.put(service, new HashSet<Expiry>());
            for(ContractID conid : organizer.getContractIds()) {
                volCurveRequester.subscribe(conid, service);
            }
        }
    }

    @Override
    public void onUnsubscribe(ResultVisitor service) {
        super.onUnsubscribe(service);
        // The service's entry is removed before its expiries are cancelled, so execute no longer
        // visits it.
        Set<Expiry> expiries = expiriesByService.remove(service);
        for(Expiry expiry: Sets.notNull(expiries)) {
            unsubscribeExpiry(expiry, service);
        }
        
        // Requester unsubscribes run for every contract of the underlying even when the service
        // had no tracked expiries.
        for(ContractID conid : organizer.getContractIds()) {
            volCurveRequester.unsubscribe(conid, service);
        }
    }
    
    public void subscribeExpiry(Expiry expiry, ResultVisitor service) {
        // onSubscribe makes sure the service has an expiry set before the add, so the get below
        // does not return null.
        onSubscribe(service);
        expiriesByService.get(service).add(expiry);
        organizer.getCurveOrganizer().requestCurve(expiry.toYYYYMMDD(), service, null, curveType, true);
    }
    
    public void removeExpiry(Expiry expiry, ResultVisitor service) {
        Set<Expiry> expiries = expiriesByService.get(service);
        // A service with no tracked expiries is ignored.
        if (expiries == null) return;
        expiries.remove(expiry);

        unsubscribeExpiry(expiry, service);
        // Dropping the emptied entry means a later subscribeExpiry treats the service as new in
        // onSubscribe.
        if (expiries.isEmpty()) expiriesByService.remove(service);
    }

    private void unsubscribeExpiry(Expiry expiry, ResultVisitor service) {
        // Each group's change-parameter task loses the service, and the curve organizer request
        // for the expiry is cancelled after all groups.
        List<ExpiryGroup> groups = organizer.getGroups(expiry);
        for(ExpiryGroup group : groups) {
            ServiceTask changeParams = group.getChangeParameters(curveType);
            changeParams.onUnsubscribe(service);
            
            //Only a task that is not pending is refreshed right away.
            if(!changeParams.isPending()) changeParams.refreshOrganizer();
        }

        organizer.getCurveOrganizer().cancelCurve(expiry.toYYYYMMDD(), service, curveType);
    }
    
    @Override
    public String getTaskName() {
        return ServiceTaskName.UnderExpVolCurves.name();
    }
    
    @Override
    protected boolean needsUpdate() {
        // An update is also needed whenever the curve organizer holds curves of this type, even
        // when the base check finds nothing.
        boolean needed = super.needsUpdate();
        if(!needed)
            needed = organizer.getCurveOrganizer().hasCurves(curveType);
        return needed;
    }
    
    /**
     * Sends one contract query per perm id on the named channel, all stamped with the same clock
     * time and carrying the given contract id and a query type derived from the curve type, then
     * calls finishRequest.
     */
    public void requestContractsForCurve(Set<ContractID> permIds, String channelName, 
        ContractID contractId, VolCurveType type) {

        long now = getClock().now();
        ControlMessage msg;
        
        ChannelType channel = new ChannelType(channelName);
        for(ContractID perm : permIds) {
            msg = new ContractQueryMsg(now, this, channel, perm, contractId, ContractQueryMsg.fromCurveType(type));
            getSender().send(msg);
        }

        finishRequest();
    }
    
    /**
     * Same pattern as requestContractsForCurve but with UNSUBSCRIBE queries, and it does not call
     * finishRequest.
     */
    public void cancelCurveRequests(Set<ContractID> permIds, String channelName, VolCurveType type) {
        ControlMessage msg;
        long now = getClock().now();
        
        ChannelType channel = new ChannelType(channelName);
        for(ContractID perm : permIds) {
            msg = new ContractQueryMsg(now, this, channel, perm, ContractQueryMsg.fromCurveType(type), SubscriptionType.UNSUBSCRIBE);
            getSender().send(msg);
        }
    }
    
    /**
     * Sends one STRIKES query per perm id on the named channel, followed by finishRequest.
     */
    public void requestStrikes(Set<ContractID> permIds, String channelName) {
        long now = getClock().now();
        ChannelType channel = new ChannelType(channelName);
        
        for(ContractID perm : permIds) {
            ControlMessage msg = new ContractQueryMsg(now, this, channel, perm, ResourceQueryType.STRIKES);
            getSender().send(msg);
        }
        
        finishRequest();
    }
    
    /**
     * Market status queries always go on the AUTO channel; an empty set sends nothing but still
     * calls finishRequest.
     */
    public void requestMarketStatus(Set<ContractID> contractIds) {
        long now = getClock().now();
        for(ContractID perm : contractIds) {
            ControlMessage msg = new ContractQueryMsg(now, this, ChannelType.AUTO, perm, ResourceQueryType.MARKET_STATUS);
            getSender().send(msg);
        }
        
        finishRequest();
    }

}
