package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;
import com.ib.nia.model.data.VolCurve;
import com.ib.nia.service.ResultVisitor;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The volatility curves of an underlying's expiries, by curve type and expiry (YYYYMMDD), and the
 * services that asked for them.
 */
public class VolCurveOrganizer {

    /** A service's request for the curve of an expiry. */
    public static final class CurveRequest {
        final ContractID contract;
        final boolean wholeExpiry;

        CurveRequest(ContractID contract, boolean wholeExpiry) {
            this.contract = contract;
            this.wholeExpiry = wholeExpiry;
        }

        /**
         * @return the contract of the group the curve was asked for; null for the whole expiry
         */
        public ContractID getContract() {
            return contract;
        }

        public boolean isWholeExpiry() {
            return wholeExpiry;
        }
    }

    private final Map<VolCurveType, Map<String, VolCurve>> curves = new EnumMap<VolCurveType, Map<String, VolCurve>>(VolCurveType.class);
    private final Map<VolCurveType, Map<String, Map<ResultVisitor, CurveRequest>>> requests =
        new EnumMap<VolCurveType, Map<String, Map<ResultVisitor, CurveRequest>>>(VolCurveType.class);

    public synchronized void putCurve(String expiry, VolCurveType type, VolCurve curve) {
        curves.computeIfAbsent(type, t -> new HashMap<String, VolCurve>()).put(expiry, curve);
    }

    public synchronized VolCurve getCurve(String expiry, VolCurveType type) {
        Map<String, VolCurve> m = curves.get(type);
        return m == null ? null : m.get(expiry);
    }

    /**
     * @return a copy of the curves of the type by expiry
     */
    public synchronized Map<String, VolCurve> getCurveMap(VolCurveType type) {
        Map<String, VolCurve> m = curves.get(type);
        return m == null ? new HashMap<String, VolCurve>() : new HashMap<String, VolCurve>(m);
    }

    public synchronized boolean hasCurves(VolCurveType type) {
        Map<String, VolCurve> m = curves.get(type);
        return m != null && !m.isEmpty();
    }

    /**
     * Records the service's request for the curve of the expiry.
     *
     * @param contract    the contract of the group it is asked for; null for the whole expiry
     * @param wholeExpiry whether the request is for every group of the expiry
     */
    public synchronized void requestCurve(String expiry, ResultVisitor service, ContractID contract, VolCurveType type,
            boolean wholeExpiry) {
        requests.computeIfAbsent(type, t -> new HashMap<String, Map<ResultVisitor, CurveRequest>>())
            .computeIfAbsent(expiry, e -> new LinkedHashMap<ResultVisitor, CurveRequest>())
            .put(service, new CurveRequest(contract, wholeExpiry));
    }

    public synchronized void cancelCurve(String expiry, ResultVisitor service, VolCurveType type) {
        Map<String, Map<ResultVisitor, CurveRequest>> byExpiry = requests.get(type);
        if (byExpiry == null)
            return;
        Map<ResultVisitor, CurveRequest> m = byExpiry.get(expiry);
        if (m != null) {
            m.remove(service);
            if (m.isEmpty())
                byExpiry.remove(expiry);
        }
    }

    /**
     * @return the services that asked for the curve of the expiry, with their requests
     */
    public synchronized Map<ResultVisitor, CurveRequest> getRequests(String expiry, VolCurveType type) {
        Map<String, Map<ResultVisitor, CurveRequest>> byExpiry = requests.get(type);
        Map<ResultVisitor, CurveRequest> m = byExpiry == null ? null : byExpiry.get(expiry);
        return m == null ? new LinkedHashMap<ResultVisitor, CurveRequest>() : new LinkedHashMap<ResultVisitor, CurveRequest>(m);
    }
}
