package veldaren.filechooser;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Records the view type whose panel the chooser shows, into its working settings, each time that
 * panel is shown.
 */
class ViewTypeAncestorListener implements AncestorListener
{
    final SettingsFileChooser chooser;
    final ViewType viewType;

    ViewTypeAncestorListener(SettingsFileChooser chooser, ViewType viewType)
    {
        this.chooser = chooser;
        this.viewType = viewType;
    }

    @Override
    public void ancestorAdded(AncestorEvent event)
    {
        SettingsFileChooser.getDefaultSettings(chooser).setViewType(viewType);
    }

    @Override
    public void ancestorRemoved(AncestorEvent event)
    {
        // the view shown next records itself
    }

    @Override
    public void ancestorMoved(AncestorEvent event)
    {
        // only showing matters
    }
}
