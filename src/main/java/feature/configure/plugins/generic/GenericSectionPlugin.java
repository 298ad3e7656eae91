package feature.configure.plugins.generic;

import jclient.ApplicationMode;

import jcolumn.Layout;

/**
 * A settings node for one settings object of the application, with the layouts that its windows
 * can use. Whether the user may customize the section is given by the subclass.
 */
public abstract class GenericSectionPlugin extends NewsConstants {

    /** The settings object that this section edits. */
    protected final Object config;
    /** The layouts offered under this section; empty when it has none. */
    protected final Layout[] layouts;
    private final boolean customizable;

    protected GenericSectionPlugin(NewsConstants parent, Object config, boolean customizable, ApplicationMode mode) {
        this(parent, config, customizable, new Layout[0], mode);
    }

    protected GenericSectionPlugin(NewsConstants parent, Object config, boolean customizable, String title, ApplicationMode mode) {
        this(parent, config, customizable, new Layout[0], mode);
        setTitle(title);
    }

    protected GenericSectionPlugin(NewsConstants parent, Object config, boolean customizable, Layout layout, ApplicationMode mode) {
        this(parent, config, customizable, layout == null ? new Layout[0] : new Layout[] { layout }, mode);
    }

    protected GenericSectionPlugin(NewsConstants parent, Object config, boolean customizable, Layout[] layouts, ApplicationMode mode) {
        super(parent, mode);
        this.config = config;
        this.customizable = customizable;
        this.layouts = layouts;
    }

    /** The layouts offered under this section. */
    public Layout[] getLayouts() {
        return layouts;
    }

    protected boolean isCustomizable() {
        return customizable;
    }
}
