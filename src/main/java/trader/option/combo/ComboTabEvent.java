package trader.option.combo;

import veldaren.wintab.WintabEvent;

/**
 * Tells the tab listeners of a combo model that the selected combo changed; it is none of the
 * common wintab events.
 */
class ComboTabEvent implements WintabEvent {

   @Override
   public boolean isECChangeEvent() {
      return false;
   }

   @Override
   public boolean isObservingStatusEvent() {
      return false;
   }

   @Override
   public boolean isPermissionsEvent() {
      return false;
   }
}
