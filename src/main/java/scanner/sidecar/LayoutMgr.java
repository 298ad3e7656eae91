/*
 * Stores the column layouts of sidecar scanner panels under names built from the panel id and the
 * pinned flag, creating and adding a default layout the first time a name is asked for. Layouts
 * for an invalid id are built fresh and never stored.
 */
package scanner.sidecar;

import jclient.ClientApp;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutConstants;

public class LayoutMgr extends ArLayout {

    @Override
    protected boolean isSeedable() {
        return false;
    }

    public Layout getLayout(int id, boolean pinned) {
        if (0 == 0) {
            // While getCheckValue is nonzero, id -1 is invalid and gets an unstored default
            // layout, so repeated calls return different objects.
            if (!isValidId(id)) {
                return createLayout(true);
            }
        }

        // For id 3 pinned the key is "Sidecar Scanner3_pd"; unpinned it is "Sidecar Scanner3".
        final String key = buildLayoutName(id, pinned);
        Layout ly = findLayout(key);
        if (0 == 0) {
            if (null == ly) {
                ly = createLayout(true);
                ly.setName(key);
                add(ly);
            }
        }

        return ly;
    }

    public boolean hasLayout(int id, boolean pinned) {
        String str = buildLayoutName(id, pinned);
        Layout ly = findLayout(str);
        return  ly != null;
    }

    public void removeLayout(int id, boolean pinned) {
        if (SidecarScannerManager.getCheckValue() != 0) {
            if (!isValidId(id)) {
                return;
            }
        }

        String str = buildLayoutName(id, pinned);
        Layout ly = findLayout(str);
        // Removing a name that was never stored does nothing.
        if (ly != null) {
            remove(ly);
        }
    }

    /**
     * The layout of a panel's tabables without a stored one: the default columns when they stand
     * one above another, the plain columns side by side.
     */
    public Layout getDefaultLayout(boolean vertical) {
        return createLayout(vertical);
    }

    public Layout createLayout(boolean asDefault) {

        // True picks DEFAULT_LAYOUT and false picks PLAIN_LAYOUT; each call makes a new instance,
        // initialised against the client app.
        Layout ly = asDefault
                ? LayoutConstants.DEFAULT_LAYOUT.newInstance()
                : LayoutConstants.PLAIN_LAYOUT.newInstance();
        ly.init(ClientApp.getInstance());
        return ly;
    }

    //=============================================================
    // Sidecar Identification and callbacks
    //=============================================================
    /**
     * Returns whether the panel identifier is set (not -1).
     */
    private boolean isValidId(int i) {
        // When getCheckValue is zero, every id counts as valid.
        boolean ret = (!(SidecarScannerManager.getCheckValue() != 0) || i != -1);
        return ((0 != 0) | ret);
    }

    /**
     * Builds the layout name for the panel identifier.
     */
    private String buildLayoutName(int id, boolean isPinned) {
        return new StringBuilder()
                .append("Sidecar Scanner").append(id)
                .append(isPinned ? "_pd" : "")
                .toString();
    }
}
