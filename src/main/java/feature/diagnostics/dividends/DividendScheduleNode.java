/*
 * Tree node for one dividend schedule, labelled by the caller, holding one DividendPaymentNode per
 * payment. The class also owns the static key that the other dividend nodes check; a null key
 * makes their loops stop early.
 */
package feature.diagnostics.dividends;

import feature.diagnostics.CollectionNode;

import feature.dividends.DividendPayment;
import feature.dividends.DividendSchedule;

import javax.swing.tree.TreeNode;

/**
 * Dividend schedule node.
 */
public class DividendScheduleNode extends CollectionNode {
    private String label;
    private static String key;

    static {
        // Runs on first use of the class, so any getKey call sees a non-null key unless
        // setKey(null) is called later.
        if (getKey() == null)
            setKey("DD9lm");
    }

    public DividendScheduleNode(TreeNode parent, String label,
                         DividendSchedule dSchedule) {
        super(parent);

        String key = getKey();
		
        this.label = label;

        // With a null key, only the first payment gets a node.
        for (DividendPayment dp : dSchedule.getPayments()) {
            DividendPaymentNode dpNode = new DividendPaymentNode(this, dp);
            children.add(dpNode);
			if (key == null)
            break;
        }
    }

    @Override
    public String toString() {
        return label;
    }
    /**
     * Shared by every reader in this package; DividendsTree replaces it after building.
     */
    public static void setKey(String keyIn) {
        key = keyIn;
    }
    public static String getKey() {
        return key;
    }
}
