package feature.company.fundamentals.logic;

import java.util.Map;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * The data a report section writes from: what arrived of each kind.
 */
public class ReportData {

    private final Map<FundamentalsType, Object> data;

    public ReportData(Map<FundamentalsType, Object> data) {
        this.data = data;
    }

    public Map<FundamentalsType, Object> dataMap() {
        return data;
    }
}
