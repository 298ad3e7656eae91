package feature.configure.plugins.custom.section;

import trader.common.tag.TagDescription;

/**
 * Names of the activity monitor layouts kept in the layout library, as the settings tree builds
 * them, so that other windows find the same layouts.
 */
public final class LayoutNames {

    private LayoutNames() {
    }

    /** The library name of the layout that the tag picks for the named window. */
    public static String layoutNameFor(String name, TagDescription tag) {
        // the tag's label, one space, then the name: ConfigActivityMonitorLayoutLibraryPlugin.combineTagName
        return tag.getLabel() + " " + name;
    }
}
