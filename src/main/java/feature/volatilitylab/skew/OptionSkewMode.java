package feature.volatilitylab.skew;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.DateUtils;
import feature.volatilitylab.hmdsquery.QueryKey;
import feature.volatilitylab.hmdsquery.QueryPeriod;
import feature.volatilitylab.hmdsquery.TimeAlignment;
import feature.volatilitylab.ivaverage.QueryHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import jclient.Instrument2;

import jutils.CalendarWrapper;

import solleza.settings.ChartPeriod;
import solleza.settings.ChartSettings;
import solleza.settings.SubscriptionKey;

/**
 * What a skew chart compares: several expiries of one underlying, one expiry over several days,
 * or the same expiry of several underlyings.
 */
public enum OptionSkewMode {
  MULTIEXPIRY("Multiple Expiries"),
  TIMELAPSE("Time Lapse"),
  COMPARISON("Comparison");

  private final String m_text;

  OptionSkewMode(String text) {
    m_text = text;
  }

  public String getText() {
    return m_text;
  }

  /** The mode's name with what the content picked for it. */
  public String toString(OptionSkewContent content) {
    switch (this) {
      case TIMELAPSE:
        return m_text + " " + content.getSoloExpiryName();
      case COMPARISON:
        return m_text + " " + content.getComparisonContent();
      default:
        return m_text + " " + content.getExpiresSetting();
    }
  }

  /** Modes that read the option chain of the chart's one underlying. */
  public boolean needsOptEC() {
    return this != COMPARISON;
  }

  /** The content picks nothing this mode can draw. */
  public boolean isEmpty(SkewChart chart, OptionSkewContent content) {
    if (Instrument2.isEmpty(chart.getInstrument())) {
      return true;
    }
    switch (this) {
      case TIMELAPSE:
        return content.getSoloExpirySetting() == null || content.getSoloExpiryName() == null;
      case COMPARISON:
        return content.getComparisonContent().getUnderlyings().isEmpty();
      default:
        return content.getExpiresSetting() == null || content.getExpiresSetting().isEmpty();
    }
  }

  /** The chart knows what to ask for: the option target when the mode reads the chain. */
  public boolean isReadyForRequest(SkewChart chart) {
    return !needsOptEC() || !Instrument2.isEmpty(chart.getTarget());
  }

  /** The two contents pick the same for this mode. */
  public boolean equals(OptionSkewContent a, OptionSkewContent b) {
    if (!Objects.equals(a.getStrikeSelection(), b.getStrikeSelection())) {
      return false;
    }
    switch (this) {
      case TIMELAPSE:
        return Objects.equals(a.getSoloExpirySetting(), b.getSoloExpirySetting())
            && Objects.equals(a.getCustomDaysContent(), b.getCustomDaysContent());
      case COMPARISON:
        return Objects.equals(a.getComparisonContent(), b.getComparisonContent())
            && Objects.equals(a.getExpiresSetting(), b.getExpiresSetting());
      default:
        return Objects.equals(a.getExpiresSetting(), b.getExpiresSetting())
            && Objects.equals(a.getDisplayDate(), b.getDisplayDate());
    }
  }

  public List<String> selectedExpiries(SkewDataLoader loader) {
    if (this == TIMELAPSE) {
      String expiry = loader.getContent().getSoloExpiryName();
      return expiry == null ? Collections.<String>emptyList() : Collections.singletonList(expiry);
    }
    return loader.getExpiresSetting().getExpiries();
  }

  /** The days the mode draws: the custom days for a time lapse, else the display date. */
  public List<CalendarWrapper> selectedDates(SkewDataLoader loader) {
    List<CalendarWrapper> dates = new ArrayList<>();
    if (this == TIMELAPSE) {
      for (CustomDate date : loader.getCustomDays().getStandardDates()) {
        dates.add(date.getDate());
      }
      for (CustomDate date : loader.getCustomDays().getCustomDates()) {
        dates.add(date.getDate());
      }
    } else {
      CalendarWrapper date = new CalendarWrapper();
      date.setTime(loader.getChart().getDate());
      dates.add(date);
    }
    return dates;
  }

  public boolean hasPastData(SkewDataLoader loader) {
    for (CalendarWrapper date : selectedDates(loader)) {
      if (date.before(DateUtils.today())) {
        return true;
      }
    }
    return false;
  }

  public boolean hasTodaysData(SkewDataLoader loader) {
    for (CalendarWrapper date : selectedDates(loader)) {
      if (!date.before(DateUtils.today())) {
        return true;
      }
    }
    return false;
  }

  /** Asks for the option prices of each selected day; each answer fills the given series. */
  public void requestData(SkewDataLoader loader, List<IvSeries> series) {
    List<CalendarWrapper> dates = selectedDates(loader);
    loader.sendRequests(dates.size());
    QueryHelper helper = new QueryHelper();
    for (CalendarWrapper date : dates) {
      QueryKey key = new QueryKey(loader.getUnderlying(), SubscriptionKey.OPTION_PRICE,
          new QueryPeriod(ChartPeriod.DAY, date.addDays(1, true), TimeAlignment.END), ChartSettings.DEFAULT_STYLE);
      RequestId id = new RequestId(name(), date.toDateString());
      loader.getDisposables().add(helper.query(key,
          loader.createDatedRequestModel(id, new HashMap<Integer, Instrument2>(), new CustomDate(date), series)));
    }
  }
}
