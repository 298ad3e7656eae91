/*
 * Handles instrument definition results. It passes the first instrument to both the data target
 * and the entry table model. When no instruments come back, it sends a message to the target
 * instead.
 */
package trader.extendedentry.attached;

import jclient.Instrument2;

import elrelin.DefinitionCallback;

import trader.common.data.DataTarget;
import trader.common.data.MessageDataTarget;

class EcSelectionListener implements DefinitionCallback {
     final EntryTableModel model;
     final DataTarget target;

     EcSelectionListener(final EntryTableModel model, final DataTarget target) {
          this.model = model;
          this.target = target;
     }

     @Override
     public void onDefinitionsChanged(final Instrument2[] instruments) {
          // Only the first definition is used, and any further ones are ignored.
          if (instruments.length > 0) {
               target.setInstrument(instruments[0]);
               model.setInstrument(instruments[0]);
          }
          else {
               onMessage("No ec selected");
          }
     }

     @Override
     public void onMessage(final String message) {
          // A target that is not a MessageDataTarget gets no message.
          if (target instanceof MessageDataTarget) {
               ((MessageDataTarget)target).showMessage(message);
          }
     }
}
