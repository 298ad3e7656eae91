package feature.volatilitylab.base;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A volatility lab content shown as of a date (yyyyMMdd). Without a date of the user's choice it
 * shows today.
 */
public interface DisplayDateAware {
  String DATE_FORMAT = "yyyyMMdd";

  String getDisplayDate();

  void setDisplayDate(String dateString);

  default String getDefaultDisplayDate() {
    return new SimpleDateFormat(DATE_FORMAT).format(new Date());
  }
}
