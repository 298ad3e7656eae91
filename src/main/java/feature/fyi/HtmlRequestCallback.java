package feature.fyi;

import feature.fyi.lib.communication.HtmlRequestListener;
import feature.fyi.lib.model.HtmlContent;

class HtmlRequestCallback implements HtmlRequestListener
{

    final FyiItem type;
    final TextLines owner;

    HtmlRequestCallback(TextLines owner, FyiItem type)
    {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onSuccess(int id)
    {
        TextLines.logInfo(
                "Extended html request succeeded for " + type.getName());
    }

    @Override
    public void onError(String error)
    {
        TextLines.logWarning(
                "Extended html request for " + type.getName()
                + " has failed with error \"" + error + "\"");

        // Failures are logged and also passed to the manager's showError.
        TextLines.getManager(owner).showError(error);
    }

    @Override
    public void onResult(HtmlContent content)
    {
        // Only FyiEntry items can take the HTML. For other items a warning is logged and the
        // content is dropped.
        if (!(type instanceof FyiEntry))
        {
            TextLines.logWarning("Incompatible notification object.");
            return;
        }

        FyiEntry entry = (FyiEntry) type;
        entry.setLabel(content.getHtml());
    }
}
