/*
 * Callback with two notifications: a new index value, and being disabled.
 */
package feature.bot.statemachine.commands;

public interface IndexListener2 {
   void onIndexChanged(int index);

   void onDisable();
}
