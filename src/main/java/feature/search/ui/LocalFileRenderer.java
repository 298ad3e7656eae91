package feature.search.ui;

import java.awt.Desktop;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;

import feature.search.SearchResult;
import feature.search.local.FileResult;

import jutils.Log;

/**
 * A local file as a label that opens the file when clicked, showing the file's path as its tool
 * tip.
 */
class LocalFileRenderer implements ResultRenderer {
    final SearchResultsPanel panel;

    LocalFileRenderer(SearchResultsPanel panel) {
        this.panel = panel;
    }

    @Override
    public JComponent render(SearchResult result) {
        FileResult file = (FileResult) result;
        JLabel label = new JLabel(file.getText());
        label.setToolTipText(file.getFile().getPath());
        label.setBorder(SearchResultsPanel.getIndentBorder());
        label.addMouseListener(new ResultMouseAdapter(this, file, label));
        return label;
    }

    /** Opens the file with the program the desktop has for it. */
    static void handleClick(LocalFileRenderer renderer, FileResult result, MouseEvent event) {
        try {
            Desktop.getDesktop().open(result.getFile());
        } catch (Exception e) {
            Log.error("can't open " + result.getFile(), e);
        }
    }
}
