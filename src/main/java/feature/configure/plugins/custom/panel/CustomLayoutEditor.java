package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.NewsConstants;

import jcolumn.Layout;

/**
 * The page of one of the user's own layouts: the layout's columns. The layouts that come with the
 * application (shared ones) are shown but not edited.
 */
public class CustomLayoutEditor extends LayoutConfigPanel {

    protected CustomLayoutEditor(NewsConstants section, Layout layout) {
        super(section, layout);
    }

    public static CustomLayoutEditor create(NewsConstants section, Layout layout) {
        return new CustomLayoutEditor(section, layout);
    }

    public boolean isEditable() {
        return !getLayout().isShared();
    }
}
