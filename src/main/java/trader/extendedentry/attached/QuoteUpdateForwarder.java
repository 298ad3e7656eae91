/*
 * Passes each quote update to the entry table model through the model's static applyUpdate.
 */
package trader.extendedentry.attached;

import jclient.QuoteUpdate;

import jutils.Consumer2;

class QuoteUpdateForwarder implements Consumer2<QuoteUpdate> {
     final EntryTableModel model;

     QuoteUpdateForwarder(final EntryTableModel model) {
          this.model = model;
     }

     @Override
     public void accept(final QuoteUpdate update) {
          EntryTableModel.applyUpdate(model, update);
     }
}
