package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;
import com.ib.nia.model.task.ServiceTask;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An underlying with the expiry groups of its options, its volatility curves and the underlying
 * level task of each curve type.
 */
public class UnderlyingOrganizer {

    private final ContractID underlying;
    private final VolCurveOrganizer curveOrganizer = new VolCurveOrganizer();
    private final List<ExpiryGroup> groups = new ArrayList<ExpiryGroup>();
    private final Map<VolCurveType, ServiceTask> tasks = new EnumMap<VolCurveType, ServiceTask>(VolCurveType.class);

    public UnderlyingOrganizer(ContractID underlying) {
        this.underlying = underlying;
    }

    public ContractID getUnderlying() {
        return underlying;
    }

    public VolCurveOrganizer getCurveOrganizer() {
        return curveOrganizer;
    }

    /**
     * @return the group of the expiry that holds the option, created when there is none yet
     */
    public synchronized ExpiryGroup addOption(Contract option, Expiry expiry) {
        ExpiryGroup group = null;
        for (ExpiryGroup g : groups) {
            if (g.getExpiry().equals(expiry)) {
                group = g;
                break;
            }
        }
        if (group == null) {
            group = new ExpiryGroup(this, expiry);
            groups.add(group);
        }
        group.addContract(option);
        return group;
    }

    /**
     * @return the groups of the expiry; empty when it has none
     */
    public synchronized List<ExpiryGroup> getGroups(Expiry expiry) {
        List<ExpiryGroup> result = new ArrayList<ExpiryGroup>();
        for (ExpiryGroup g : groups) {
            if (g.getExpiry().equals(expiry))
                result.add(g);
        }
        return result;
    }

    public synchronized List<ExpiryGroup> getGroups() {
        return new ArrayList<ExpiryGroup>(groups);
    }

    /**
     * @return the underlying and the contracts of its groups
     */
    public synchronized Set<ContractID> getContractIds() {
        Set<ContractID> ids = new LinkedHashSet<ContractID>();
        ids.add(underlying);
        for (ExpiryGroup g : groups) {
            for (Contract c : g.getContracts())
                ids.add(c.getConid());
        }
        return ids;
    }

    public synchronized ServiceTask getChanges(VolCurveType type) {
        return tasks.get(type);
    }

    public synchronized void setChanges(VolCurveType type, ServiceTask task) {
        tasks.put(type, task);
    }
}
