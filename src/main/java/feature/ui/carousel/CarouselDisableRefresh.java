/*
 * Reacts to the listener's disable event by deactivating the owning carousel through a deferred
 * Log.runLater call; index changes are ignored.
 */
package feature.ui.carousel;

import feature.bot.statemachine.commands.IndexListener2;

import jutils.Log;

class CarouselDisableRefresh implements IndexListener2 {
   final CarouselPanel carousel;

   CarouselDisableRefresh(CarouselPanel carousel) {
      this.carousel = carousel;
   }

   @Override
   public void onDisable() {
      Log.runLater((Runnable)this::refreshCarousel);
   }

   private void refreshCarousel() {
      this.carousel.deactivate();
   }

   @Override
   public void onIndexChanged(int index) {
   }
}
