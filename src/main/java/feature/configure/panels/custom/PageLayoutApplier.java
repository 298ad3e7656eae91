package feature.configure.panels.custom;

import jclient.ClientApp;
import jclient.PositionModel;

import jcolumn.Layout;

/**
 * Applies a layout of the user's layouts to a page: the page's layout takes over its columns and
 * settings, keeping its own name.
 */
public final class PageLayoutApplier {

    private PageLayoutApplier() {
    }

    /** False when the page has no layout or no layout has the name. */
    public static boolean apply(PositionModel page, String layoutName) {
        Layout source = ClientApp.getInstance().getLayouts().findLayout(layoutName);
        Layout target = page.getLayout();
        if (source == null || target == null) {
            return false;
        }
        target.copyFrom(source);
        page.fireTableStructureChanged();
        return true;
    }
}
