package trader.extendedentry.attached;

import jclient.QuoteUpdate;

import jutils.Consumer2;

class SelectionListener implements Consumer2<QuoteUpdate> {
     final EntryTableModel model;

     SelectionListener(final EntryTableModel model) {
          this.model = model;
     }

     @Override
     public void accept(final QuoteUpdate update) {
          // Forwards every quote update to the model unfiltered.
          EntryTableModel.applyUpdate(model, update);
     }
}
