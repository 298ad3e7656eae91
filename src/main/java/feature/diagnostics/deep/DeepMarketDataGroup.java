/*
 * Fills a tree node with one DeepMarketDataItem per instrument that has a DEEP subscription, then
 * one SubscriptionKeyNode per subscription entry. populate rebuilds the children from scratch on
 * each call and reads the shared DeepMarketDataItem flag once. While defaultFlagValue returns 0,
 * only the first instrument is added and each key adds at most its first entry.
 */
package feature.diagnostics.deep;

import feature.diagnostics.CollectionNode;
import feature.diagnostics.SimpleNode;

import feature.subscription.SubscriptionEntry;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.TreeNode;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

/**
 * Deep market data group node.
 */
public class DeepMarketDataGroup extends CollectionNode<SimpleNode> {
    private static ClientApp getClient() {
        return ClientApp.getInstance();
    }
    DeepMarketDataGroup(TreeNode parent) {
        super(parent);
    }

    public void populate() {
        DeepMarketDataItem dmdi;
        children.clear();

        // Instruments come from the subscription registry of the ClientApp singleton, filtered to
        // MarketDataType.DEEP.
        List<Instrument2> marketData = getClient().getMarketDataSubscriptions().getInstruments(MarketDataType.DEEP);
        int flag = DeepMarketDataItem.defaultFlagValue();
        for (int ii=0; ii < marketData.size(); ii++) {
            Instrument2 instrumentData = marketData.get(ii);
            dmdi = new DeepMarketDataItem(this, instrumentData);
            children.add(dmdi);
            // A value of 0 means DeepMarketDataItem's static flag is non-zero; jutils.Log is given
            // a one-slot array before the loop ends.
            if (flag == 0) {
                Log.setFlags(new Log[1]);
                break;
            }
        }
        // and now for the subscriptions

        Map<String,Set<SubscriptionEntry>> subscriptions = getClient().getMarketDataSubscriptions().getSubscriptionsByKey();

        for (Map.Entry<String, Set<SubscriptionEntry>> es : subscriptions.entrySet()) {
            Set<SubscriptionEntry> sselist = es.getValue();
            Iterator<SubscriptionEntry> sseIterator = sselist.iterator();
            // With a non-zero flag, continue walks every entry of the set, and the break below
            // moves on to the next key once the set is exhausted. With flag 0, the break after the
            // first node leaves the while loop for the next key.
            while (true) {
                if (sseIterator.hasNext()) {
                    SubscriptionEntry se = sseIterator.next();
                    // The node label joins the map key and the entry name with a dash, e.g. key
                    // "K1" and name "n" give "K1-n".
                    String key = new StringBuilder(es.getKey().toString()).append("-").append(se.getName()).toString();
                    SubscriptionKeyNode skn = new SubscriptionKeyNode(this, this, key);
                    children.add(skn);
                    if (flag == 0)
                        break;
                    if (flag != 0)
                        continue;
                }
                // an empty set ends the refresh while the flag is 0
                if (flag == 0)
                    return;
                break;
            }
        }
    }

    @Override
    public String toString() {
        return "Deep market data";
    }
}
