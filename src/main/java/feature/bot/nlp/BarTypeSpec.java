package feature.bot.nlp;

import feature.bot.statemachine.commands.BotChangeSettings;

import solleza.settings.BarInterval;
import solleza.settings.BarIntervals;

import jutils.Log;

import org.json.JSONObject;

/**
 * The size of a chart's bars in a request, as in "5 minute bars": a number of duration units.
 */
public class BarTypeSpec implements ChartSetting {
  private int number;
  private TimeData$DurationType durationType;

  /**
   * @return true when the spec names a unit, so that it can be applied.
   */
  public static boolean isValid(BarTypeSpec spec) {
    return (spec != null) && (spec.durationType != null);
  }

  @Override
  public boolean isComplete() {
    return isValid(this);
  }

  /**
   * Sets the chart's bar interval: one of the standard intervals when one is that long.
   */
  @Override
  public void applyTo(BotChangeSettings settings) {
    int count = Log.isValid(number) ? number : 1;
    long millis = count * durationType.getMillis();
    String name = count + " " + durationType.name().toLowerCase() + (count == 1 ? "" : "s");
    settings.setInterval(BarIntervals.forDuration(name, millis));
  }

  public static BarTypeSpec fromJson(JSONObject obj) {
    BarTypeSpec spec = new BarTypeSpec();
    spec.number = obj.optInt("number", Integer.MAX_VALUE);
    spec.durationType = TimeData$DurationType.parseValue(obj.optString("numberType", null));
    return spec;
  }

  @Override
  public String toString() {
    return (Log.isValid(number) ? number + " " : "") + durationType;
  }
}
