/*
 * Sends the REGULAR vol curve of one expiry group to all subscribed services, and sends again only
 * when the group reports a change or returns a different curve object than the one last sent. The
 * last curve, service handle and channel mode are kept so that a newly ready service gets the same
 * message without a recompute. Subscribing a service subscribes it in the ref store to each
 * contract of the group and requests the expiry's curve from the parent curve organizer;
 * unsubscribing reverses both.
 */
package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.VolCurveMessage;
import com.ib.nia.model.data.ModelVolatility.VolCurveType;
import com.ib.nia.model.data.VolCurveData;
import com.ib.nia.model.organizer.ExpiryGroup;
import com.ib.nia.refstore.ChannelMode;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.ResultVisitor;
import com.ib.nia.service.ServiceHandle;
import com.ib.nia.service.VolCurveSnapshot;
import com.ib.nia.service.ServicePacingControlIf.PacingType;

/**
 * This class handles the Expiry Group level vol requests.  It sends the regular
 * vol curve of its expiry group to the subscribed services.
 */
public class VolCurveSendTask extends ServiceTask {
    private final static VolCurveType regularCurveType = VolCurveType.REGULAR;
    
    private final ExpiryGroup expiryGroup;
    /**
     * The last curve sent; it is compared by reference, not by content.
     */
    private volatile VolCurveSnapshot lastVolCurveRequest;
    private ServiceHandle lastSubscription;
    private volatile ChannelMode channelMode;
    
    public VolCurveSendTask(TaskContext context, ActionListenerOne bkrRef, ExpiryGroup expiryGroup) {
        super(context);

        int pacing = bkrRef.getPacing(PacingType.VOLCURVE);
        onPacingUpdate(pacing);
        this.expiryGroup = expiryGroup;
    }
    
    @Override
    protected boolean execute() {
        boolean sent = true;
        boolean curveChanged = expiryGroup.isChanged(regularCurveType);
        VolCurveData curve = expiryGroup.getVolCurve(regularCurveType);
        
        if(curve == null) return sent;
        
        // Example: if the group returns the same curve object as last time and isChanged is false,
        // nothing is sent; a new object or a set change flag triggers a send to every subscribed
        // service.
        if(lastVolCurveRequest == null || lastVolCurveRequest != curve || curveChanged) {
            LogWriter.Debug(this, "NIA sends VC", regularCurveType, curve.getPoints());
            ServiceHandle handle = expiryGroup.getServiceRef();
            channelMode = expiryGroup.getChannelMode();
            VolCurveMessage msg = new VolCurveMessage(requestId(), this, getServices(), curve, 
                handle, channelMode.channel(), channelMode.mode()
            );
            getSender().send(msg);
            lastVolCurveRequest = curve;
            // The handle and channel mode are stored with the curve so onServiceReady replays the
            // same routing.
            lastSubscription = handle;
        }
        
        return sent;
    }

    @Override
    public void onServiceReady(ResultVisitor service) {
        // A ready service gets the cached curve addressed to it alone; before any curve has been
        // sent, execute runs and sends to all subscribed services.
        if(lastVolCurveRequest != null) {
            VolCurveMessage msg = new VolCurveMessage(requestId(), this, service, lastVolCurveRequest, 
                lastSubscription, channelMode.channel(), channelMode.mode()
            );
            getSender().send(msg);
        } else {
            execute();
        }
    }

    @Override
    protected boolean needsUpdate() {
        boolean update = super.needsUpdate();
        if(!update) {
            // An update is needed when the group has REGULAR curves or holds a curve object other
            // than the last one sent; with no curve at all, none is needed.
            if(expiryGroup.hasCurves(regularCurveType)) {
                update = true;
            } else {
                VolCurveData curve = expiryGroup.getVolCurve(regularCurveType);
                if(curve == null) {
                    update = false;
                } else {
                    update = curve != lastVolCurveRequest;
                }
            }
        }
        return update;
    }

    @Override
    public void onSubscribe(ResultVisitor service) {
        super.onSubscribe(service);
        
        RefStore refStore = getRefStore();
        // If the group has no contracts, the id passed to requestCurve stays null.
        ContractID id = null;
        for(Contract contr : expiryGroup.getContracts()) {
            id = contr.getConid();
            refStore.subscribe(id, service);
        }
        
        // the curve is requested with the id of the last contract of the group
        expiryGroup.getParent().getCurveOrganizer().requestCurve(
            expiryGroup.getExpiry().toYYYYMMDD(), service, id, regularCurveType, false
        );
    }

    @Override
    public void onUnsubscribe(ResultVisitor service) {
        super.onUnsubscribe(service);
        
        RefStore refStore = getRefStore();
        for(Contract contr : expiryGroup.getContracts()) {
            refStore.unsubscribe(contr, service);
        }
        
        // Cancels the curve request made in onSubscribe for this expiry and service.
        expiryGroup.getParent().getCurveOrganizer().cancelCurve(
            expiryGroup.getExpiry().toYYYYMMDD(), service, regularCurveType
        );
    }

    @Override
    public String getTaskName() {
        return ServiceTaskName.VolCurve.toString();
    }
    
    @Override
    public void onPacingUpdate(int pacing) {
        super.onPacingUpdate(pacing);
    }
}
