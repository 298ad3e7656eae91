package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlSession;
import com.ib.nia.service.ContractRejectSubscriber;
import com.ib.nia.service.ResultVisitor;

import java.util.Collection;

/**
 * Contract-specific rejection message.
 */
public class ContractRejectMessage extends SvcRejectMessage {
    /**
     * Contract associated with rejection.
     */
    private final ContractID contractId;

    /**
     * Instantiates a new contract reject message.
     *
     * @param txid        transaction id
     * @param session     control session
     * @param subscribers contract reject subscribers
     * @param reason      rejection reason
     * @param contractId  rejected contract id
     */
    public ContractRejectMessage(final long txid, final ControlSession session,
                                 final Collection<? extends ContractRejectSubscriber> subscribers,
                                 final String reason, final ContractID contractId) {
        // The inherited serialize writes only the reason and the subscribers, so the contract id
        // is not part of the text form.
        super(txid, session, subscribers, reason);
        this.contractId = contractId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispatch(final ResultVisitor target) {
        // dispatch accepts any ResultVisitor. A target of another type is only logged, and it does
        // not get the base class's setLabel either.
        if (target instanceof ContractRejectSubscriber) {
            deliverTo((ContractRejectSubscriber)target);
        } else {
            LogWriter.Warn(this, "unexpected subscriber", target);
        }

    }

    /**
     * Delivers contract specific dispatch to contract reject subscriber.
     *
     * @param subscriber the subscriber
     */
    private void deliverTo(final ContractRejectSubscriber subscriber) {
        subscriber.onContractReject(contractId, getReason());
    }
}
