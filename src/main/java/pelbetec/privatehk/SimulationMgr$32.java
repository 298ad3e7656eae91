/*
 * Adds one partition from input "first;second;tick;key", where the first two tokens build the
 * AccountSpec. The map holds a single entry from key to tick rules built from the parsed tick. It
 * goes to PartitionManager.addPartitions with a SimulationCallback wrapping this action. Extra
 * tokens are ignored. Missing tokens or a non-numeric tick stop the action in the catch, which
 * prints and logs the error.
 */
package pelbetec.privatehk;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

import jclient.ClientApp;

import jmarketrules.TickRules;

import feature.partitions.PartitionManager;
import feature.partitions.PartitionRequest;

import jutils.Log;

//add partition
class SimulationMgr$32 extends PrivateHotkeyAction {
    final SimulationMgr outer;
    
    SimulationMgr$32(final SimulationMgr outer, final String s) {
        super(s);
        this.outer = outer;
    }
    
    @Override
    public void perform(final ClientApp clientApp, final Component component) {
        try {
            final StringTokenizer stringTokenizer = new StringTokenizer(this.getInput(), ";");
            final String firstToken = stringTokenizer.nextToken().trim();
            final String secondToken = stringTokenizer.nextToken().trim();
            final String tickText = stringTokenizer.nextToken().trim();
            final String key = stringTokenizer.nextToken().trim();
            final LinkedHashMap map = new LinkedHashMap();
            map.put(key, new TickRules(Double.parseDouble(tickText)));
            // The account spec is built from the typed tokens, not from the client's current
            // account.
            final PartitionRequest partitionRequest = new PartitionRequest(new AccountSpec(firstToken, secondToken));
            PartitionManager.getInstance().addPartitions(partitionRequest, map, new SimulationCallback(this));
        }
        catch (Exception e) {
            this.getOutput().print(e.getMessage());
            Log.error(e);
        }
    }
}
