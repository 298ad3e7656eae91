/*
 * Deferred action that opens the FYI dialog for the listener task's text, anchored at the
 * component that was clicked.
 */
package feature.fyi;

import java.awt.Component;

class ComponentRunnable implements Runnable
{

    final Component source;
    final AncestorClickListener owner;

    ComponentRunnable(AncestorClickListener owner, Component source)
    {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void run()
    {
        FyiDialogs.show(source, owner.task.text);
    }

}
