package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.NewsConstants;

import jcolumn.Layout;

/**
 * The page of a scanner layout under the scanner's settings: the layout's columns.
 */
public class ScannerLayoutEditor extends LayoutConfigPanel {

    protected ScannerLayoutEditor(NewsConstants section, Layout layout) {
        super(section, layout);
    }

    public static ScannerLayoutEditor create(NewsConstants section, Layout layout) {
        return new ScannerLayoutEditor(section, layout);
    }
}
