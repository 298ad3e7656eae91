/*
 * Handles an extended HTML request for one FYI item. Success is logged, failure is logged and
 * shown through the manager, and the returned HTML becomes the item's label when the item is an
 * FyiEntry.
 */
package feature.fyi;

import feature.fyi.lib.communication.HtmlRequestListener;
import feature.fyi.lib.model.HtmlContent;

class HtmlRequestCallback implements HtmlRequestListener
{

    final FyiItem type;
    final FyiEngine owner;

    HtmlRequestCallback(FyiEngine owner, FyiItem type)
    {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onSuccess(int id)
    {
        FyiEngine.logInfo(
                "Extended html request succeeded for " + type.getName());
    }

    @Override
    public void onError(String error)
    {
        FyiEngine.logWarning(
                "Extended html request for " + type.getName()
                + " has failed with error \"" + error + "\"");

        FyiEngine.getManager(owner).showError(error);
    }

    @Override
    public void onResult(HtmlContent content)
    {
        // Other item kinds cannot take the HTML, so the result is dropped with a warning.
        if (!(type instanceof FyiEntry))
        {
            FyiEngine.logWarning("Incompatible notification object.");
            return;
        }

        FyiEntry entry = (FyiEntry) type;
        entry.setLabel(content.getHtml());
    }
}
