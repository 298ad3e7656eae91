/*
 * Wraps a growable list of strings. getItems returns the field itself rather than a copy.
 */
package feature.bot.statemachine.commands;

import java.util.ArrayList;
import java.util.List;

public class StringList {
   private List<String> items = new ArrayList<>();

   public List<String> getItems() {
      return this.items;
   }

   public void addItem(String item) {
      this.items.add(item);
   }
}
