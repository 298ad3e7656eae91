package trader.workspace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import trader.common.tag.TagType;

class WorkspaceFileFilter extends FileFilter implements java.io.FileFilter {

    WorkspaceFileFilter() {
    }

    public boolean accept(File file) {
        // Matches the extension case-insensitively and nothing else, so directories are treated
        // like files; a null file is rejected.
        return file == null ? false : file.getName().toLowerCase().endsWith(".wsp".toLowerCase());
    }

    public String getDescription() {
        return TagType.WORKSPACE_FILES.getText();
    }
}
