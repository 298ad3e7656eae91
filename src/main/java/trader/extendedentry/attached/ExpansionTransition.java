package trader.extendedentry.attached;

import qmor.ap.Transition;

/**
 * Shows all of a panel's orders (or none of them, when collapsing), then runs the transition
 * that finishes the change.
 */
class ExpansionTransition implements Transition
{
   private final WidthSyncedPanel container;
   private final Transition then;
   private final boolean collapse;

   ExpansionTransition(WidthSyncedPanel container, Transition then, boolean collapse) {
      this.container = container;
      this.then = then;
      this.collapse = collapse;
   }

   @Override
   public void apply() {
      container.setExpansion(collapse ? 0.0d : 1.0d);
      then.apply();
   }
}
