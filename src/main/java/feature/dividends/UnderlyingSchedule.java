package feature.dividends;

import java.util.Vector;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The dividend schedule that the dividend manager keeps for an underlying, with the payments it was
 * made of, to be applied again later (DividendManager.setSchedule).
 */
public class UnderlyingSchedule {
    private final ContractID contract;
    private final DividendSchedule schedule;
    private final Vector<DividendPayment> payments;

    public UnderlyingSchedule(ContractID contract, DividendSchedule schedule, Vector<DividendPayment> payments) {
        this.contract = contract;
        this.schedule = schedule;
        this.payments = payments;
    }

    public ContractID getContract() {
        return contract;
    }

    public DividendSchedule getSchedule() {
        return schedule;
    }

    /** A copy of the payments the schedule was made of. */
    public Vector<DividendPayment> getPayments() {
        return new Vector<DividendPayment>(payments);
    }
}
