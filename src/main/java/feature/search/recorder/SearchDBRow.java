package feature.search.recorder;

import feature.desktop.DesktopType;
import feature.mainwin.MenubarType;
import feature.mainwin.ToolbarType;

/**
 * A recorded component in the search database: its text and type, the path to it, and the
 * desktop, menu bar and toolbar it was recorded in.
 */
public class SearchDBRow {
    private final String text;
    private final String type;
    private final ArParent parents;
    private final DesktopType desktopType;
    private final MenubarType menubarType;
    private final ToolbarType toolbarType;

    public SearchDBRow(String text, String type, ArParent parents, DesktopType desktopType, MenubarType menubarType,
            ToolbarType toolbarType) {
        this.text = text;
        this.type = type;
        this.parents = parents;
        this.desktopType = desktopType;
        this.menubarType = menubarType;
        this.toolbarType = toolbarType;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public ArParent getParents() {
        return parents;
    }

    public DesktopType getDesktopType() {
        return desktopType;
    }

    public MenubarType getMenubarType() {
        return menubarType;
    }

    public ToolbarType getToolbarType() {
        return toolbarType;
    }

    /** Recorded under a menu bar. */
    public boolean isMenuItem() {
        return parents.getFirst() != null && parents.getFirst().isMenuBar();
    }

    /** Recorded on a toolbar. */
    public boolean isToolbarItem() {
        return parents.getFirst() != null && parents.getFirst().isToolBar();
    }
}
