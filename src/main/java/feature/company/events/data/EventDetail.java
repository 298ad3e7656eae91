package feature.company.events.data;

/**
 * What an event list shows of one company event: its date, its time of day (null for a
 * date-only event) and its text.
 */
public class EventDetail {

    private final String date;
    private final String time;
    private final String text;

    public EventDetail(String date, String time, String text) {
        this.date = date;
        this.time = time;
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
