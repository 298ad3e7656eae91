package feature.calendars;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The market's clock as the calendars read it: the trading day that today's calendars show.
 */
public class Market
{
    public TradingDay getTradingDay()
    {
        return new TradingDay(LocalDate.now());
    }

    /** One trading day; its date is given as the calendars' periods read it (yyyyMMdd). */
    public static class TradingDay
    {
        private final LocalDate day;

        public TradingDay(final LocalDate day)
        {
            this.day = day;
        }

        public String getDate()
        {
            return this.day.format(DateTimeFormatter.BASIC_ISO_DATE);
        }
    }
}
