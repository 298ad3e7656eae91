package belvalio;

import feature.company.fundamentals.ActiveSections;

import jclient.ClientApp;

import mivalia.DontObfuscate;

/**
 * The fundamentals window's part of the settings: the sections the user chose, whether the user
 * is restricted from the trading tool sections, and whether the similar products section has been
 * added to the saved sections once.
 */
public class FundamentalsSettings implements DontObfuscate
{
    private ActiveSections m_sections;
    private boolean m_restricted;
    private boolean m_similarProductsSectionAdded;
    /** Whether the fundamentals window shows the company description only. */
    private boolean m_descriptionOnly;

    public ActiveSections getSections() {
        return m_sections;
    }

    public boolean isRestricted() {
        return m_restricted;
    }

    public void setRestricted(final boolean restricted) {
        m_restricted = restricted;
    }

    public boolean isSimilarProductsSectionAdded() {
        return m_similarProductsSectionAdded;
    }

    public void setSimilarProductsSectionAdded(final boolean added) {
        m_similarProductsSectionAdded = added;
    }

    public boolean showDescriptionOnly() {
        return m_descriptionOnly;
    }

    public void setDescriptionOnly(final boolean descriptionOnly) {
        m_descriptionOnly = descriptionOnly;
    }

    /**
     * Keeps the sections and writes the settings.
     */
    public void save(final ActiveSections sections) {
        m_sections = sections;
        ClientApp.getInstance().getSettings().save();
    }

    /** (fund3) Whether the company report shows the details beside the description: not when it shows the description only. */
    public boolean isDetailsEnabled()
    {
        return !showDescriptionOnly();
    }
}
