package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;
import com.ib.nia.model.data.VolCurveData;
import com.ib.nia.model.task.ServiceTask;
import com.ib.nia.refstore.ChannelMode;
import com.ib.nia.service.ServiceHandle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The options of an underlying that share an expiry, with their volatility curve of each type and
 * the task of each type that sends it to the services.
 */
public class ExpiryGroup {

    private final UnderlyingOrganizer parent;
    private final Expiry expiry;
    private final List<Contract> contracts = new ArrayList<Contract>();
    private final Map<VolCurveType, VolCurveData> curves = new EnumMap<VolCurveType, VolCurveData>(VolCurveType.class);
    private final Set<VolCurveType> changed = EnumSet.noneOf(VolCurveType.class);
    private final Map<VolCurveType, ServiceTask> tasks = new EnumMap<VolCurveType, ServiceTask>(VolCurveType.class);
    private volatile ChannelMode channelMode;
    private volatile ServiceHandle serviceRef;

    public ExpiryGroup(UnderlyingOrganizer parent, Expiry expiry) {
        this.parent = parent;
        this.expiry = expiry;
    }

    public UnderlyingOrganizer getParent() {
        return parent;
    }

    public Expiry getExpiry() {
        return expiry;
    }

    public synchronized void addContract(Contract contract) {
        if (!contracts.contains(contract))
            contracts.add(contract);
    }

    public synchronized boolean contains(Contract contract) {
        return contracts.contains(contract);
    }

    public synchronized Collection<Contract> getContracts() {
        return Collections.unmodifiableList(new ArrayList<Contract>(contracts));
    }

    public synchronized ServiceTask getChangeParameters(VolCurveType type) {
        return tasks.get(type);
    }

    public synchronized void setChangeParameters(VolCurveType type, ServiceTask task) {
        tasks.put(type, task);
    }

    /**
     * Keeps the curve of the type, from the service and on the channel given.
     */
    public synchronized void setVolCurve(VolCurveType type, VolCurveData curve, ServiceHandle serviceRef, ChannelMode channelMode) {
        curves.put(type, curve);
        this.serviceRef = serviceRef;
        this.channelMode = channelMode;
    }

    public synchronized VolCurveData getVolCurve(VolCurveType type) {
        return curves.get(type);
    }

    public synchronized boolean hasCurves(VolCurveType type) {
        return curves.containsKey(type);
    }

    /**
     * @return whether the curve of the type was changed in place since it was set
     */
    public synchronized boolean isChanged(VolCurveType type) {
        return changed.contains(type);
    }

    public synchronized void setChanged(VolCurveType type, boolean isChanged) {
        if (isChanged)
            changed.add(type);
        else
            changed.remove(type);
    }

    public ChannelMode getChannelMode() {
        return channelMode;
    }

    public ServiceHandle getServiceRef() {
        return serviceRef;
    }
}
