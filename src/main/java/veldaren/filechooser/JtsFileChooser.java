package veldaren.filechooser;

import java.awt.Component;
import java.io.File;

import feature.font.FontType;

/**
 * A file chooser that applies and saves its settings, in the font of a font type.
 */
public interface JtsFileChooser
{
    static JtsFileChooser create(FileChooserSettings settings, FontType fontType, String defaultDirectory)
    {
        return SettingsFileChooser.create(settings, fontType, defaultDirectory);
    }

    int showOpenDialog(Component parent);

    int showSaveDialog(Component parent);

    File getSelectedFile();
}
