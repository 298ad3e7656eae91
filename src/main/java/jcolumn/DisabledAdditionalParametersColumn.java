/*
 * A RowSelectionHandler for an AdditionalParametersColumn that refuses clicks on every position.
 */
package jcolumn;

import jclient.Position;

class DisabledAdditionalParametersColumn extends RowSelectionHandler {
   final AdditionalParametersColumn column;

   DisabledAdditionalParametersColumn(AdditionalParametersColumn column) {
      this.column = column;
   }

   @Override
   public boolean acceptsClick(Position position) {
      return false;
   }
}
