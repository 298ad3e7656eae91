/*
 * Storage contract for execution report elements keyed by ExecKey, with lookups by id and by order
 * id plus removal and clearing.
 */
package talrenex;

import java.util.List;

public interface ExecStore
{
    boolean isEmpty();
    
    void put(final ExecKey key, final ExecReportElement element);
    
    @Deprecated
    List<ExecReportElement> getAll();
    
    ExecReportElement get(final ExecKey key);
    
    ExecReportElement findById(final String id);
    
    List<ExecReportElement> findByOrderId(final long orderId);
    
    void clear();
    
    void remove(final ExecReportElement element);
}
