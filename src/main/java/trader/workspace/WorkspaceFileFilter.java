package trader.workspace;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import trader.common.tag.TagType;

class WorkspaceFileFilter extends FileFilter implements java.io.FileFilter {

    WorkspaceFileFilter() {
    }

    public boolean accept(File file) {
        // Accepts directories so they can be browsed, and files whose extension matches
        // case-insensitively; a null file is rejected.
        return file == null ? false : file.isDirectory() || file.getName().toLowerCase().endsWith(".wsp".toLowerCase());
    }

    public String getDescription() {
        return TagType.WORKSPACE_FILES.getText();
    }
}
