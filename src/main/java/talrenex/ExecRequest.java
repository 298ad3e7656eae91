package talrenex;

import jalrorio.ComboLeg;

import jalrotor.def.AccountSpec;

import jmarketrules.Quantity;

import jutils.Log;

/**
 * An execution as the blotter, the combo leg router and the matching orders see it: its ids (its
 * own, the combo's main execution, the parent execution of a leg and the report a correction
 * revises), its account, contract id and type, leg and size.
 */
public interface ExecRequest {
    String getExecId();

    /** The id the blotter keeps the request under while the trader's answer waits for its order. */
    RequestId getId();

    String getAccountName();

    AccountSpec getAccountSpec();

    int getConId();

    char getType();

    String getSummary();

    /** The execution id of the combo this execution belongs to. */
    String getMainExecId();

    /** For a combo leg, the main execution id of its combo. */
    String getParentExecId();

    /** For a correction, the execution id of the report it revises. */
    String getRevisedExecId();

    /** The contract of the execution, as its reports keep it. */
    ContractDetail getContract();

    /** The order the execution fills. */
    jclient.OpenOrder getOrderRef();

    /** The attributes of the order the execution fills (its trailing key among them). */
    norrivio.Attributes getOrderContext();

    boolean isCorrection();

    boolean isIgnored();

    /** The leg's position in its combo; negative when this is no leg execution. */
    int getLegIndex();

    int getLegId();

    /** The combo leg this execution fills, or null. */
    ComboLeg getComboLeg();

    Quantity getSize();

    /**
     * The form under which a combo key is stored and looked up: blank-safe with runs of white
     * space reduced to one; unless caseSensitive, upper-cased too.
     */
    static String normalizeKey(String key, boolean caseSensitive) {
        String normalized = Log.normalize(key);
        return caseSensitive ? normalized : normalized.toUpperCase(java.util.Locale.US);
    }
}
