package feature.search.local;

import java.io.File;

import feature.search.ResultGroup;
import feature.search.SearchResult;

/**
 * A local file that the search found; choosing it opens the file.
 */
public class FileResult extends SearchResult {
    private final File file;

    public FileResult(ResultGroup group, File file) {
        super(group, file.getName(), null);
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
