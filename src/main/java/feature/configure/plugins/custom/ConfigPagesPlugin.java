package feature.configure.plugins.custom;

import feature.configure.plugins.generic.NewsConstants;

import jclient.ApplicationMode;

/**
 * The settings node of the pages, which the layouts are applied to; the layout page opens it.
 */
public class ConfigPagesPlugin extends NewsConstants {

    public ConfigPagesPlugin(NewsConstants parent) {
        super(parent, ApplicationMode.TRADING);
    }

    @Override
    public String tagName() {
        return "ConfigPages";
    }
}
