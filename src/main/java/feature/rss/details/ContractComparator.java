/*
 * Orders contracts by the natural ordering of their symbols; ContractTablePanel uses it to sort
 * when it is given no comparator.
 */
package feature.rss.details;

import java.util.Comparator;

import jclient.Instrument2;

class ContractComparator implements Comparator<Instrument2> {
    final ContractTablePanel owner;

    ContractComparator(ContractTablePanel owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Instrument2 o1, Instrument2 o2) {
        return o1.getSymbol().compareTo(o2.getSymbol());
    }
}
