package veldaren.filechooser;

import com.sun.java.swing.plaf.windows.WindowsFileChooserUI;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * The Windows file chooser UI, with its list and details views bound to the chooser's view type
 * and sort settings.
 */
class SettingsWindowsFileChooserUI extends WindowsFileChooserUI
{
    final SettingsFileChooser owner;

    SettingsWindowsFileChooserUI(JFileChooser fileChooser, SettingsFileChooser owner)
    {
        super(fileChooser);
        this.owner = owner;
    }

    @Override
    protected JPanel createList(JFileChooser fc)
    {
        JPanel panel = super.createList(fc);
        SettingsFileChooser.bindViewType(owner, panel, ViewType.LIST);
        return panel;
    }

    @Override
    protected JPanel createDetailsView(JFileChooser fc)
    {
        JPanel panel = super.createDetailsView(fc);
        SettingsFileChooser.bindViewType(owner, panel, ViewType.DETAILS);
        return panel;
    }
}
