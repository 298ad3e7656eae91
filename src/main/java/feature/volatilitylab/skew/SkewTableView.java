package feature.volatilitylab.skew;

import feature.volatilitylab.base.CustomDate;
import feature.volatilitylab.base.CustomDaysContent;
import feature.volatilitylab.ui.TableView;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of a skew chart as a table: each standard and custom day with its date.
 */
class SkewTableView extends TableView {
  final SkewChart chart;

  SkewTableView(SkewChart chart, CustomDaysContent days) {
    super("Day", "Date");
    this.chart = chart;
    List<Object[]> rows = new ArrayList<>();
    for (CustomDate date : days.getStandardDates()) {
      rows.add(new Object[] { date, date.getDate().toDateString() });
    }
    for (CustomDate date : days.getCustomDates()) {
      rows.add(new Object[] { date, date.getDate().toDateString() });
    }
    setRows(rows);
  }
}
