package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.nia.control.ControlSession;

/**
 * Carries the yield for one contract, either as a single rate or as a full interest curve.
 */
public class UnderlyingYieldMessage extends Guard {
    private final Double yieldValue;
    private final ContractID contractId;
    private final InterestCurve interest;

    /**
     * Instantiates a new underlying yield message.
     *
     * @param txid       transaction id
     * @param session    control session
     * @param contractId contract id the yield is for
     * @param yieldValue yield value
     */
    public UnderlyingYieldMessage(final long txid, final ControlSession session, final ContractID contractId, final Double yieldValue) {
        super(txid, session);
        this.contractId = contractId;
        this.yieldValue = yieldValue;
        this.interest = new InterestCurve();
        // A single value is stored as rate 0 of a new curve, so both constructors expose both a
        // curve and a scalar.
        interest.setRate(0, yieldValue);
    }

    public UnderlyingYieldMessage(long txid, ControlSession session, ContractID contractId, InterestCurve interest) {
        super(txid, session);
        this.contractId = contractId;
        this.interest = interest;
        // A null curve gives a yield of 0.0.
        this.yieldValue = (this.interest != null) ? this.interest.getRate(0) : 0.0;
    }

    @Override
    public MsgName getMsgName() {

        return MsgName.UnderlyingYield;
    }

    @Override
    public String serialize() {
        final StringBuilder sb = new StringBuilder();
        // Only the contract id and the curve are written. Parse recovers the scalar from the
        // encoded curve.
        sb.append(contractId.toString()).append("#");
        if (interest != null) {
            sb.append(interest.encode()).append("#");
        } else {
            sb.append("null").append("#");
        }
        return sb.toString();
    }

    /**
     * Gets the yield value.
     *
     * @return Double
     */
    public Double getYieldValue() {

        return yieldValue;
    }

    public InterestCurve getInterest() {
        return interest;
    }

    /**
     * Get the underlying contract id.
     *
     * @return ContractId
     */
    public ContractID getContractId() {

        return contractId;
    }

    /**
     * Parses a serialized yield message.
     *
     * @param msg     raw message text
     * @param txid    transaction id
     * @param session control session
     * @return the parsed message
     */
    public static UnderlyingYieldMessage parse(final String msg, final long txid, final ControlSession session) {
        // The contract id must not contain '#'.
        final String[] segs = msg.split("#");
        final ContractID contractId = ContractID.valueOf(segs[0]);
        // The scalar form is tried first. Text that Double.valueOf rejects is decoded as a full
        // interest curve instead.
        try {
            final Double yieldValue = Double.valueOf(segs[1]);
            return new UnderlyingYieldMessage(txid, session, contractId, yieldValue);
        } catch (NumberFormatException e) {
            InterestCurve interest = InterestCurve.decode(segs[1]);
            return new UnderlyingYieldMessage(txid, session, contractId, interest);
        }
    }
}
