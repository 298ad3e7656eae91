/*
 * Holds a Position together with selected, visible and enabled flags, all of which start false.
 * The setters are static and package-private, so only code in this package changes the flags, and
 * each setter returns the value it stored.
 */
package feature.bot.statemachine.commands;

import jclient.Position;

public class ItemState {
   private final Position position;
   private boolean selected;
   private boolean visible;
   private boolean enabled;

   public Position getItem() {
      return this.position;
   }

   public boolean isSelected() {
      return this.selected;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public ItemState(Position position) {
      this.position = position;
   }

   static boolean setSelected(ItemState item, boolean selected) {
      return item.selected = selected;
   }

   static boolean setVisible(ItemState item, boolean visible) {
      return item.visible = visible;
   }

   static boolean setEnabled(ItemState item, boolean enabled) {
      return item.enabled = enabled;
   }
}
