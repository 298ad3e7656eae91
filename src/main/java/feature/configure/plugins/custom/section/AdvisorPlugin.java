/*
 * Settings node for advisor options, backed by the advisor settings object taken from the context.
 * applyAdvisorTag copies into those settings the description of the child labelled with a tag's
 * label. saveAdvisorTag stores that label under the "Advisor" key for the current account number.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.GenericSectionPlugin;
import feature.configure.plugins.generic.NewsConstants;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * Settings node for the advisor.
 * 
 */
public class AdvisorPlugin extends GenericSectionPlugin {

    @Override
    public IconSource icon(JTree cx1, boolean isCustom) {
        return IconCatalog.ADVISOR_ICON;
    }

    @Override
    public String tagName() {
        return "Advisor";
    }

    public AdvisorPlugin(NewsConstants parent) {
        super(parent, context().getSettings().getAdvisorSettings(), false, ApplicationMode.TRADING);
    }

    public void applyAdvisorTag(TagDescription tagDescription) {
        // The child is looked up by the tag's label, and its description, not the tag itself, is
        // passed to update.
        context().getSettings().getAdvisorSettings().update(findChild(tagDescription.getLabel()).getDescription());
    }

    public static void saveAdvisorTag(TagDescription tagDescription) {
        // Static, so the label can be saved without a node instance.
        context().getSettings().getAdvisorSettings().put("Advisor", tagDescription.getLabel(), context().getAccountNumber());
    }
}
