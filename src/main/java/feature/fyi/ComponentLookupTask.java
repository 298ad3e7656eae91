/*
 * When run, attaches an AncestorClickListener carrying this task's text to the FyiDatabase action
 * panel, and attaches nothing while that panel is null.
 */
package feature.fyi;

import veldaren.ActionPanel;

final class ComponentLookupTask implements Runnable
{

    final String text;

    ComponentLookupTask(String text)
    {
        this.text = text;
    }

    @Override
    public void run()
    {
        ActionPanel component = FyiDatabase.instance().getActionPanel();
        if (component != null)
        {
            component.addClickListener(new AncestorClickListener(this));
        }
    }
}
