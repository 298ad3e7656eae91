package feature.formatter;

import java.util.Date;

/**
 * A date shown in one of the derived date formats the user set: its text is that of the date
 * set last, empty before one is set.
 */
public class DateFormatter {
    private final DerivedDateFormat format;
    private Date date;

    public DateFormatter(DerivedDateFormat format) {
        this.format = format;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        return date == null ? "" : format.lookup().format(date);
    }
}
