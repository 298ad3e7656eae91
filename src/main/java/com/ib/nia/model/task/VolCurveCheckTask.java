/*
 * Attaches one subscriber's service to the change-parameter task that matches each of its
 * contracts: option-like contracts go to their option group's inner organizer, and all others go
 * to their underlying organizer. Execution works through a set of unattached contract ids,
 * removing each once its group or underlying is found and asking the loader for any contract not
 * yet in the ref store. The task stays pending until a run finds the set already empty. onReset
 * refills the set from the subscriber's current contracts, and refreshOrganizer detaches the
 * service from every task it can find.
 */
package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.organizer.OptionContractGroup;
import com.ib.nia.model.organizer.UnderlyingOrganizer;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.ResultVisitor;
import com.ib.nia.service.VolCurveTableSubscriber;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The VolCurveCheckTask subscribes a given service to the vol curve tasks of the option
 * and underlying groups of its contracts.
 */
public class VolCurveCheckTask extends ServiceTask implements ContractSetListener {
    /**
     * Contract ids not yet attached; seeded from the subscriber's ids and shrunk by execute.
     */
    private final Set<ContractID> contractIds;
    private final ContractOrganizer contractOrganizer;
    private final RefStore refStore;
    private final VolCurveType curveType;
    
    /**
     * Drives needsUpdate; cleared only by a run that starts with an empty set.
     */
    private boolean pending = true;
    
    private VolCurveTableSubscriber serviceRef;

    public VolCurveCheckTask(TaskContext context, VolCurveTableSubscriber service, VolCurveType curveType) {
        super(context);
        serviceRef = service;
        // A copy, so removing ids during execute leaves the subscriber's own collection untouched.
        contractIds = new HashSet<ContractID>(service.getContractIds());
        contractOrganizer = context.getContractOrganizer();
        refStore = context.getRefStore();
        this.curveType = curveType;
    }

    @Override
    protected boolean execute() {
        ContractID contractId;
        Contract contract;
        
        if(contractIds.size() > 0) {
            Iterator<ContractID> idItr = contractIds.iterator();
            
            while(idItr.hasNext()) {
                contractId = idItr.next();
                contract = refStore.getContract(contractId);
                if (contract == null) {
                    // The first unknown contract stops the pass: a load is requested and false is
                    // returned, so ids after it wait for a later run while ids already removed
                    // stay removed.
                    refStore.getLoader().requestLoad(contractId);
                    return false;
                }
                
                if(contract.getAssetType().isLikeOption()) {
                    OptionContractGroup group = contractOrganizer.getOptionGroup(contract);
                    
                    // contracts without a group stay in the set and are checked again later
                    if(group != null) {
                        idItr.remove();
                    
                        ServiceTask changes = group.getInnerOrganizer().getChangeParameters(curveType);
                        
                        // The contains check keeps a service from being subscribed and readied
                        // twice when execute runs again.
                        if(!changes.contains(serviceRef)) {
                            changes.onSubscribe(serviceRef);
                            changes.onServiceReady(serviceRef);
                        }
                    }
                } else {
                    UnderlyingOrganizer underlying = contractOrganizer.getUnderlying(contract);
                    
                    if(underlying != null) {
                        idItr.remove();
                        ServiceTask changes = underlying.getChanges(curveType);
                        if(!changes.contains(serviceRef)) {
                            changes.onSubscribe(serviceRef);
                            changes.onServiceReady(serviceRef);
                        }
                    }
                }
            }
            // Example: with ids X and Y both resolved in one run, both are removed and true is
            // returned with pending still true; the next run sees an empty set and clears pending.
            return true;
        }
        
        pending = false;
        return true;
    }

    @Override
    public void onServiceReady(ResultVisitor service) {
        execute();
    }

    /**
     * Contract changes are not tracked here; new ids reach the task only through onReset.
     */
    @Override
    public void onContractAdded(ContractID contract) {
    }

    @Override
    public void onContractRemoved(ContractID contract) {
    }
    
    @Override
    public Collection<ContractID> getContracts() {
        return serviceRef.getContractIds();
    }

    @Override
    public void refreshOrganizer() {
        for(ContractID contractId : getContracts()) {
            Contract contract = refStore.getContract(contractId);
            // Contracts not in the ref store are skipped here rather than loaded.
            if (contract == null) continue;
            
            if(contract.getAssetType().isLikeOption()) {
                OptionContractGroup group = contractOrganizer.getOptionGroup(contract);
                if (group != null) {
                    group.getInnerOrganizer().getChangeParameters(curveType).onUnsubscribe(serviceRef);
                }
            } else {
                UnderlyingOrganizer underlying = contractOrganizer.getUnderlying(contract);
                if (underlying != null) {
                    underlying.getChanges(curveType).onUnsubscribe(serviceRef);
                }
            }
        }
        
        super.refreshOrganizer();
    }

    @Override
    public void onReset() {
        pending = true;
        // Refilled from the subscriber's current ids, so contracts added since construction are
        // picked up on the next execute.
        contractIds.clear();
        contractIds.addAll(getContracts());
        super.onReset();
    }
    
    @Override
    protected boolean needsUpdate() {
        return pending;
    }

    @Override
    public String getTaskName() {
        return ServiceTaskName.VolCurveChecking.toString();
    }
}
