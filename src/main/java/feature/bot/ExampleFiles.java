package feature.bot;

import java.io.FileFilter;

/**
 * The sample files of the language tests: their names end in samples.xml.
 */
public final class ExampleFiles {
    public static final String SUFFIX = "samples.xml";

    /** Accepts the sample files of a directory. */
    public static final FileFilter FILE_FILTER = file -> file.isFile() && file.getName().endsWith(SUFFIX);

    private ExampleFiles() {
    }
}
