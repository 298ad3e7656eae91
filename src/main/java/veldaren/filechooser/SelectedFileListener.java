/*
 * Records where the user is browsing: on each selected-file change it stores the selected
 * directory, or the parent of a selected file, in the chooser's working settings.
 */
package veldaren.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

class SelectedFileListener implements PropertyChangeListener
{
    final SettingsFileChooser chooser;

    SelectedFileListener(SettingsFileChooser chooser)
    {
        this.chooser = chooser;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        File fl = chooser.getSelectedFile();

        // A cleared selection leaves the stored directory unchanged.
        if(fl == null)
        {
            return;
        }

        String dir = fl.isDirectory() ? fl.getPath() : fl.getParent();

        SettingsFileChooser.getDefaultSettings(chooser).setDirectory(dir);
    }
}
