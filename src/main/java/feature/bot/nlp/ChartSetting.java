package feature.bot.nlp;

import feature.bot.statemachine.commands.BotChangeSettings;

/** A change of a chart's settings that a change command names, such as the size of its bars. */
public interface ChartSetting {
  void applyTo(BotChangeSettings settings);

  /** @return true when the setting names enough to be applied */
  boolean isComplete();

  static boolean isApplicable(ChartSetting setting) {
    return setting != null && setting.isComplete();
  }
}
