/*
 * Tree node listing one DeepMarketDataItem per instrument with a NET_DEEP subscription, rebuilt on
 * each populate call. While DeepMarketDataItem.defaultFlagValue returns 0, only the first
 * instrument is added.
 */
package feature.diagnostics.deep;

import feature.diagnostics.CollectionNode;

import java.util.List;

import javax.swing.tree.TreeNode;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;

/**
 * Net price deep group node.
 */
public class NetPriceDeepGroup extends CollectionNode<DeepMarketDataItem> {
    protected NetPriceDeepGroup(TreeNode parent) {
        super(parent);
    }

    public void populate() {
        // Read once before the loop, so a flag change during populate does not affect the current
        // pass.
        int flag = DeepMarketDataItem.defaultFlagValue();
        DeepMarketDataItem dmdi;
        children.clear();

        List<Instrument2> marketData = ClientApp.getInstance().getMarketDataSubscriptions().getInstruments(MarketDataType.NET_DEEP);

        for (int ii=0; ii < marketData.size(); ii++) {
            Instrument2 instrumentData = marketData.get(ii);
            dmdi = new DeepMarketDataItem(this, instrumentData);
            children.add(dmdi);
            if (flag == 0)
                break;
        }
    }

    @Override
    public String toString() {
        return "NetPriceDeep Market Data";
    }
}
