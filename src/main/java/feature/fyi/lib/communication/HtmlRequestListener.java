package feature.fyi.lib.communication;

import feature.fyi.lib.model.HtmlContent;

/**
 * Hears the extended HTML text of a notification that was asked for.
 */
public interface HtmlRequestListener extends CommandListener
{
    void onResult(HtmlContent content);
}
