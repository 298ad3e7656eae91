/*
 * Links combo leg executions back to the combo order they belong to. An execution whose contract
 * carries a segment id is remembered under its main exec id. A later leg execution looks up its
 * parent exec id in that map and, if found, passes itself and the stored segment id to the
 * OpenOrder's updateMatchingOrderFill. The parent's execution therefore has to be routed before
 * its legs, or the legs are only logged.
 */
package talrenex;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.OpenOrder;

import jutils.Log;

public class ComboLegExecutionRouter
{
    /**
     * Keyed by main exec id and only ever added to, so a repeated main exec id overwrites the
     * earlier entry.
     */
    private final Map<String, ComboSegmentEntry> legEntries;
    
    public ComboLegExecutionRouter() {
        this.legEntries = new HashMap<String, ComboSegmentEntry>();
    }
    
    void routeLegExecution(final ExecRequest execRequest) {
        final int v = ControlFlags.secondary();
        if (v != 0) {
            if (execRequest.isIgnored()) {
                return;
            }
        }
        final String segmentId = execRequest.getContract().getSegmentId();
        final boolean hasSegment = Log.hasText(segmentId);
        if (v != 0) {
            if (hasSegment) {
                this.legEntries.put(execRequest.getMainExecId(), new ComboSegmentEntry(execRequest.getOrderRef().getOrderId(), segmentId));
                Log.debug("Store segement Id mainId " + execRequest.getMainExecId() + " vs segmentID " + segmentId);
            }
            // Executions without a leg index or combo leg stop after storing.
            if (execRequest.getLegIndex() < 0) {
                return;
            }
            if (execRequest.getComboLeg() == null) {
                return;
            }
        }
        final String parentExecId = execRequest.getParentExecId();
        Log.debug("processMatchingLegExecutionUpdate combo leg eid " + execRequest.getExecId());
        final ComboSegmentEntry entry = this.legEntries.get(parentExecId);
        if (entry != null) {
            final OpenOrder order = ClientApp.instance().getOrdersManager().findOrder(entry.getOrderId());
            if (v != 0) {
                if (order == null) {
                    Log.debug("processMatchingLegExecutionUpdate missing combo order for oid " + entry.getOrderId());
                    return;
                }
            }
            order.updateMatchingOrderFill(execRequest, entry.getSegmentId());
            if (v != 0) {
                return;
            }
        }
        Log.debug("won't updateMatchingOrderFill segmentExecId parent EID " + parentExecId + " for eid : " + execRequest.getExecId());
    }
}
