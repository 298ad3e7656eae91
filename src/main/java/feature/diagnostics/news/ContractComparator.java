/*
 * Orders contracts by NewswireManager.sortKey, which is the contract name, using String's
 * case-sensitive natural order.
 */
package feature.diagnostics.news;

import java.util.Comparator;

import jclient.Instrument2;

class ContractComparator implements Comparator<Instrument2> {
     final NewswirePanelNode panelNode;

     ContractComparator(NewswirePanelNode panelNode) {
        this.panelNode = panelNode;
    }

    @Override
    public int compare(Instrument2 a, Instrument2 b) {
        return NewswireManager.sortKey(a).compareTo(NewswireManager.sortKey(b));
    }
 }
