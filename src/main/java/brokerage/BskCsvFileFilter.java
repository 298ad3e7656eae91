/*
 * Swing file-chooser filter that shows directories, plus regular files whose names contain a
 * basket or CSV extension in any letter case. Its description text comes from BasketImporter.
 */
package brokerage;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class BskCsvFileFilter extends FileFilter {
    
    @Override
    public String getDescription() {
        return BasketImporter.getFileFilterDescription();
    }

    @Override
    public boolean accept( File file) {
        String tag = Position.currentTag();

        boolean rc = false;
        
        if (file.isDirectory()) {
            rc = true;
        }

        else if (tag == null && file.isFile()) {
            String fname = file.getName().toUpperCase();
            
            // indexOf finds the extension anywhere in the upper-cased name, not only at the end,
            // so "list.csv.old" passes too; when Position.currentTag() is non-null, only
            // directories pass.
            int ind = fname.indexOf( ".BSK");
            if (ind == -1) {
                ind = fname.indexOf( ".CSV");
                if (ind == -1) {
                    rc = false; 
                }
                else {
                    rc = true;
                }
            }
            else {
                rc = true; 
            }

        }
        return rc;
    }
}
