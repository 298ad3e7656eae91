package feature.formatter;

/** A font listener that shows dates: FontManager tells it to render them again when the date format changes. */
public interface DateFormatListener
{
    void onDateFormatChanged();
}
