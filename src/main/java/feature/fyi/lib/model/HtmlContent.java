package feature.fyi.lib.model;

/**
 * The extended HTML text of a notification.
 */
public class HtmlContent
{
    private final String html;

    public HtmlContent(String html)
    {
        this.html = html;
    }

    public String getHtml()
    {
        return html;
    }
}
