package veldaren.contract;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The file formats that contracts can be imported from, each with the filter the file chooser
 * shows for it.
 */
enum ImportFileFormat
{
    /** Comma-separated or plain text basket files. */
    DEFAULT("Contract files (*.csv, *.txt)", "csv", "txt");

    private final String description;
    private final String[] extensions;

    ImportFileFormat(String description, String... extensions)
    {
        this.description = description; this.extensions = extensions;
    }

    FileFilter getFileFilter() { return new FileNameExtensionFilter(description, extensions); }
}
