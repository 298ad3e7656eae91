package feature.layoutlib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.ClientApp;

import jutils.VersionInfo;

import trader.workspace.Workspace;

/**
 * One layout that the layout library lists: from the library's server, or one of the user's own
 * (local) layouts.
 */
public class LayoutEntry
{
    private final String tag;
    private final String name;
    private final String description;
    private final String actionCommand;
    private final List<String> categories;
    private final boolean local;
    private final VersionInfo version;

    public LayoutEntry(String tag, String name, String description, String actionCommand,
                       List<String> categories, boolean local, VersionInfo version) {
        this.tag = tag;
        this.name = name;
        this.description = description;
        this.actionCommand = actionCommand;
        this.categories = Collections.unmodifiableList(new ArrayList<>(categories));
        this.local = local;
        this.version = version;
    }

    /** The library's tag of the layout, which is also its id */
    public String getTag() {
        return tag;
    }

    public String getId() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** The categories the library files the layout under */
    public List<String> getCategories() {
        return categories;
    }

    public String getActionCommand() {
        return actionCommand;
    }

    /** @return the product version that the layout needs, or null if it needs none */
    public VersionInfo getVersion() {
        return version;
    }

    public boolean isLocal() {
        return local;
    }

    /** The user's own layouts are preferred to the library's. */
    public boolean isPreferred() {
        return local;
    }

    /** @return true if this is a local layout that the program runs now */
    public boolean isOpened() {
        Workspace workspace = local ? ClientApp.getInstance().getWorkspace() : null;
        return workspace != null && name != null && name.equals(workspace.getName());
    }
}
