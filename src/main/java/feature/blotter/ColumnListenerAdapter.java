/*
 * Keeps a reference to its QuoteAwareBlotterTable and declares no methods of its own.
 */
package feature.blotter;

import jclient.ClientListener;

class ColumnListenerAdapter implements ClientListener {
    final QuoteAwareBlotterTable owner;

    ColumnListenerAdapter(QuoteAwareBlotterTable quoteAwareBlotterTable) {
        this.owner = quoteAwareBlotterTable;
    }

}
