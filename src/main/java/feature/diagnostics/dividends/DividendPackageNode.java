/*
 * Tree node for one conid's dividend package. It has an "Auto" schedule child and, when
 * OptionPricer reports manual dividends as enabled, a "Manual" child. Nodes compare by conid, and
 * a null shared DividendScheduleNode key changes both the constructor and compareTo.
 */
package feature.diagnostics.dividends;

import feature.diagnostics.CollectionNode;

import feature.dividends.DividendPackage;

import javax.swing.tree.TreeNode;

import jutils.Log;

import optionmodel.OptionPricer;

/**
 * Dividend package node.
 */
public class DividendPackageNode extends CollectionNode<DividendScheduleNode> {
    private int conid;
    private DividendPackage dividendPackage;

    public DividendPackageNode(TreeNode parent, int conid,
                               DividendPackage dividendPackage) {
        super(parent);

        // Calling the static getter first initializes DividendScheduleNode, whose static block
        // gives the key a non-null value if none was set.
        String key = DividendScheduleNode.getKey();
		
		this.conid = conid;
        this.dividendPackage = dividendPackage;

        DividendScheduleNode autodsNode = new DividendScheduleNode(this,
                "Auto", dividendPackage.getAutoSchedule());
        children.add(autodsNode);

        if (OptionPricer.isManualDividendsEnabled()) {
            DividendScheduleNode manualdsNode = new DividendScheduleNode(this,
                    "Manual", dividendPackage.getManualSchedule());
            children.add(manualdsNode);
        }
		
		if (key == null)
		Log.setFlags(new Log[1]);
    }

    @Override
    public String toString() {
        // For example, conid 42 with a manual package prints "Conid=42 manual".
        String dpSource = dividendPackage.isManual() ? "manual" : "auto";
        return "Conid=" + conid + " " + dpSource;
    }

    @Override
    public int compareTo(TreeNode o) {
        String key = DividendScheduleNode.getKey();
        // Throws ClassCastException if the other node is not a DividendPackageNode.
        DividendPackageNode another = (DividendPackageNode)  o;
		// With a non-null key the order is plain ascending: conids 5 and 9 give -1, 9 and 5 give
		// 1, and equal conids give 0. With a null key, only a larger conid returns 1 and every
		// other case returns 0.
		int this1 = this.conid;
        int that1 = another.conid;
		
		if (key != null) {
			if (this1 < that1)
				return -1;
			this1 = this.conid;
			if (key == null)
				return this1;
			that1 = another.conid;
		}
        
		return (this1 > that1 ? 1 : 0);
    }
}
