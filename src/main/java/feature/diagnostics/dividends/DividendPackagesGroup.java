/*
 * Tree node holding one DividendPackageNode per conid that has a non-null package in the client's
 * dividend manager, sorted once after they are all added. All of the work happens in the
 * constructor, so the node shows the packages as they were when it was built.
 */
package feature.diagnostics.dividends;

import feature.diagnostics.CollectionNode;

import feature.dividends.DividendPackage;
import feature.dividends.DividendPackageInfo;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jclient.ClientApp;

/**
 * Dividend packages group.
 */
public class DividendPackagesGroup extends CollectionNode {
    protected DividendPackagesGroup(TreeNode parent) {
        super(parent);

        String key = DividendScheduleNode.getKey();
        HashMap<Integer, DividendPackageInfo> dpmap =
                ClientApp.getInstance().getDividendManager().getPackages();
		Integer conid = 0;
		
				for (Map.Entry<Integer, DividendPackageInfo> dpe : dpmap.entrySet()) {
					conid = dpe.getKey();
					DividendPackage dp = dpe.getValue().getPackage();

					// A null shared key ends the constructor here, before any node is added and
					// before sorting.
					if (key == null)
					return;
					// Entries whose package is null get no node.
					if (dp != null) {
						DividendPackageNode dpNode = new DividendPackageNode(this, conid, dp);
						children.add(dpNode);
					}
					if (key == null)
					break;
				}
        sortChildren();

    }

    @Override
    public String toString() {
        return "Dividend Packages";
    }
}
