package talrenex;

import jalrotor.def.AccountSpec;

import java.util.Map;
import java.util.TreeMap;

import jclient.Instrument2;

/**
 * The report of a combo transfer that a day's combo transfer storage keeps, by the position it
 * belongs to (the account and the combo). It takes the combo's instrument once the combo is
 * resolved.
 */
public class ComboTransferReport extends ExecReportElement.EmptyExecReport {

    /**
     * The combo of a transfer: its conid and the conids of its legs with their ratios. As a
     * contract it is described by its legs (see getSymbol).
     */
    public static final class ComboContract implements jfix.ContractSpec {
        private final int conid;
        private final Map<Integer, Double> legs;

        ComboContract(int conid, Map<Integer, Double> legs) {
            this.conid = conid;
            this.legs = legs == null ? new TreeMap<Integer, Double>() : new TreeMap<Integer, Double>(legs);
        }

        public int getConid() {
            return conid;
        }

        public Map<Integer, Double> getLegs() {
            return legs;
        }

        /** The legs in conid order, each as conid_ratio, joined by ';'. */
        @Override
        public String getSymbol() {
            return describe(true);
        }

        private String describe(boolean signed) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<Integer, Double> leg : legs.entrySet()) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                double ratio = leg.getValue() == null ? 0 : leg.getValue();
                sb.append(leg.getKey()).append('_').append(java.math.BigDecimal.valueOf(signed ? ratio : Math.abs(ratio)).stripTrailingZeros().toPlainString());
            }
            return sb.toString();
        }

        /** The contract to request the combo's definition with; unsigned, its legs carry no side. */
        public jfix.ContractSpec toContractSpec(boolean signed) {
            final String symbol = describe(signed);
            return () -> symbol;
        }

        /** Whether the contract is described by the same legs. */
        public boolean matches(jfix.ContractSpec spec) {
            return spec != null && getSymbol().equals(spec.getSymbol());
        }
    }

    private final ComboContract comboContract;

    public ComboTransferReport(FixExecComboTransfer transfer) {
        setTransfer(transfer);
        comboContract = new ComboContract(transfer.getConid(), transfer.getLegs());
    }

    public PositionKey getPositionKey() {
        return new PositionKey(getAccountCode(), getTransfer().getConid());
    }

    @Override
    public AccountSpec getAccount() {
        return getTransfer().getAccount();
    }

    /** The id of the transfer: the execution id of its message. */
    public String getTransferId() {
        return getTransfer().getExecId();
    }

    @Override
    public double getPosition() {
        return getTransfer().getQuantity();
    }

    public ComboContract getComboContract() {
        return comboContract;
    }

    /** The resolved instrument of the combo. */
    public void setInstrument(Instrument2 combo) {
        setAccountType(combo);
    }
}
