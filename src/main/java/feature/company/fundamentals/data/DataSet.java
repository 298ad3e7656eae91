package feature.company.fundamentals.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * The sections of a company's data that arrived, by kind.
 */
public class DataSet {

    private final Map<FundamentalsType, Object> sections = new ConcurrentHashMap<FundamentalsType, Object>();

    public void setSection(FundamentalsType type, Object section) {
        sections.put(type, section);
    }

    /** The section of the kind; null before it arrived. */
    public Object getSection(FundamentalsType type) {
        return sections.get(type);
    }
}
