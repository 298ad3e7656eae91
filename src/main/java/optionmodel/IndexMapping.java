package optionmodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Which contract prices each index: an index assigned to itself falls back to its own price.
 */
public class IndexMapping {
    private final Map<ContractID, ContractID> sources = new ConcurrentHashMap<ContractID, ContractID>();

    public void assign(ContractID index, ContractID source) {
        sources.put(index, source);
    }

    /** The contract that prices the index: the one assigned, else the index itself. */
    public ContractID get(ContractID index) {
        ContractID source = sources.get(index);
        return source == null ? index : source;
    }
}
