package talrenex;

import jclient.OpenOrder;

/**
 * One leg of a segment as the matching leg dialog edits it: the order working the leg and the
 * size still to be worked.
 */
public interface ContractListener {
    /** The order attached to the leg, null until one is. */
    OpenOrder matchingOrder();

    /** The size still open on the leg, without sign. */
    int workingSize();
}
