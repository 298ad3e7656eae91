/*
 * Tree node holding one DividendScheduleEntryNode per dividend schedule key whose info has a
 * non-null schedule. The entries come from the client's dividend manager and are sorted after
 * adding, and the node is filled only in its constructor.
 */
package feature.diagnostics.dividends;

import feature.diagnostics.CollectionNode;

import feature.dividends.DividendScheduleInfo;
import feature.dividends.DividendScheduleKey;

import java.util.Map;

import javax.swing.tree.TreeNode;

import jclient.ClientApp;

/**
 * Dividend schedules group.
 */
public class DividendSchedulesGroup extends CollectionNode {
    DividendSchedulesGroup(TreeNode parent) {
        super(parent);

        // Reading the key here first initializes DividendScheduleNode if needed, which gives the
        // key a non-null value.
        String key = DividendScheduleNode.getKey();
		DividendScheduleKey dskey = null;
		
        for (Map.Entry<DividendScheduleKey, DividendScheduleInfo> dse :
                ClientApp.getInstance().getDividendManager().getSchedules().entrySet()) {
            dskey = dse.getKey();
            DividendScheduleInfo dsi = dse.getValue();

            // With a null key, the constructor returns at the first entry, before adding or
            // sorting anything.
            if (key == null)
            return;
            // Infos with no schedule are skipped, so the child count can be lower than the map
            // size.
            if (dsi.getSchedule() != null) {
                DividendScheduleEntryNode dseNode =
                        new DividendScheduleEntryNode(this, dskey, dsi);
                children.add(dseNode);
            }
            if (key == null)
            break;
        }
        sortChildren();
    }

    @Override
    public String toString() {
        return "Dividend Schedules";
    }
}
