package feature.bot.nlp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import feature.bot.BotException;
import feature.bot.statemachine.commands.BotChangeCommandParameters.ChangeType;
import feature.bot.statemachine.commands.BotChangeCommandParser;
import feature.bot.statemachine.commands.BotChangeSettings;
import feature.bot.statemachine.commands.BotQuoteType;

import solleza.data.PeriodUnit;
import solleza.settings.BarIntervals;
import solleza.settings.HowToShowConstants.BarType;
import solleza.settings.TimePeriod;

import java.util.Arrays;
import java.util.Calendar;

import jclient.OpenOrder;

import jutils.CalendarWrapper;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class TimeRangeTest {

  @Test
  void aRangeFromAndToSetsBothEndsAndThePeriodBetweenThem() throws Exception {
    JSONObject answer = new JSONObject("{\"timeRange\": {"
        + "\"timeFrom\": {\"date\": \"2024-03-04\", \"time\": \"09:30\"},"
        + "\"timeTo\": {\"date\": \"2024-03-04\", \"time\": \"11:30\"}}}");
    BotChangeSettings settings = new BotChangeSettings();
    TimeRange.fromJson(answer).applyToCommand(settings);

    CalendarWrapper from = settings.getSecondaryStyle();
    assertEquals(2024, from.get(Calendar.YEAR));
    assertEquals(Calendar.MARCH, from.get(Calendar.MONTH));
    assertEquals(9, from.get(Calendar.HOUR_OF_DAY));
    assertEquals(30, from.get(Calendar.MINUTE));
    assertEquals(11, settings.getPrimaryStyle().get(Calendar.HOUR_OF_DAY));
    assertEquals(TimePeriod.of(2, PeriodUnit.HOUR), settings.getPeriod());
  }

  @Test
  void aCountedDurationSetsThePeriodAndReachesBackInTime() throws Exception {
    JSONObject answer = new JSONObject("{\"timeRange\": {\"timeDuration\": {\"number\": 3, \"numberType\": \"days\"}}}");
    TimeRange range = TimeRange.fromJson(answer);
    BotChangeSettings settings = new BotChangeSettings();
    range.applyToCommand(settings);
    assertEquals(TimePeriod.of(3, PeriodUnit.DAY), settings.getPeriod());

    double daysBack = (System.currentTimeMillis() - range.resolveDate().getTimeInMillis()) / (double) PeriodUnit.DAY.getMillis();
    assertEquals(3, Math.round(daysBack));
  }

  @Test
  void aDayOfWeekInThePastResolvesToTheStartOfTheLatestSuchDay() throws Exception {
    TimeExpression monday = TimeExpression.fromJson(new JSONObject("{\"dayOfWeek\": \"monday\", \"futureOrPast\": \"past\"}"));
    CalendarWrapper date = monday.toDateTime();
    assertEquals(Calendar.MONDAY, date.get(Calendar.DAY_OF_WEEK));
    assertEquals(0, date.get(Calendar.HOUR_OF_DAY));
    long age = System.currentTimeMillis() - date.getTimeInMillis();
    assertFalse(age < 0 || age >= 7 * PeriodUnit.DAY.getMillis());
  }

  @Test
  void absentFieldsStayUnsetAndAnUnreadableTimeFails() throws Exception {
    TimeExpression empty = TimeExpression.fromJson(new JSONObject("{\"dayOfWeek\": \"friday\"}"));
    assertNull(empty.getDate());
    assertNull(empty.getTime());
    assertNull(empty.getRawFutureOrPast());

    TimeExpression bad = TimeExpression.fromJson(new JSONObject("{\"time\": \"half past\"}"));
    assertThrows(NlpException.class, bad::toDateTime);
    assertThrows(BotException.class, () -> TimeRange.fromJson(new JSONObject("{\"timeRange\": 5}")));
  }

  @Test
  void chartTypeAndBarSizeOfAnAnswerReachTheSettings() throws Exception {
    BotChangeSettings settings = new BotChangeSettings();
    settings.parseParameters(new JSONObject("{\"chartType\": \"line\", \"barType\": {\"number\": 5, \"numberType\": \"minute\"}}"));
    assertEquals(BarType.LINE, settings.getBarType());
    assertEquals(BarIntervals.FIVE_MINUTES, settings.getInterval());
  }

  @Test
  void aChangeCommandIsReadIntoOneMapPerFieldByChangeType() throws Exception {
    BotChangeCommandParser parser = new BotChangeCommandParser();
    parser.parseParameters(new JSONObject("{\"side\": {\"to\": \"sell\"}, \"TIF\": {\"to\": \"gtc\"},"
        + "\"price\": {\"add\": 0.25}, \"quoteType\": {\"add\": [\"volume\", \"trend\"]},"
        + "\"timeRange\": {\"timeDuration\": {\"to\": {\"number\": 2, \"numberType\": \"week\"}}}}"));

    assertEquals(OpenOrder.SELL, parser.getSides().get(ChangeType.TO).charValue());
    assertEquals('1', parser.getTifs().get(ChangeType.TO).timeInForce());
    assertEquals(0.25, parser.getPrices().get(ChangeType.ADD).amount());
    assertEquals(Arrays.asList(BotQuoteType.VOLUME, BotQuoteType.TREND), parser.getQuoteTypes().get(ChangeType.ADD));

    BotChangeSettings settings = new BotChangeSettings();
    parser.getTimeRanges().get(ChangeType.TO).applyToCommand(settings);
    assertEquals(TimePeriod.of(2, PeriodUnit.WEEK), settings.getPeriod());

    assertThrows(BotException.class,
        () -> new BotChangeCommandParser().parseParameters(new JSONObject("{\"side\": {\"to\": \"hold\"}}")));
  }
}
