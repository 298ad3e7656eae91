package trader.extendedentry.attached;

import qmor.ap.Transition;

/**
 * Runs a transition of a panel and then lays the panel out again.
 */
class RelayoutTransition implements Transition
{
   private final AttachedOrderEntryPanel panel;
   private final Transition transition;

   RelayoutTransition(AttachedOrderEntryPanel panel, Transition transition) {
      this.panel = panel;
      this.transition = transition;
   }

   @Override
   public void apply() {
      transition.apply();
      panel.revalidate();
   }
}
