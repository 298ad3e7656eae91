package brokerage;

import ia.optmodview.OptModWindowCreator;

import jclient.Instrument2;

import pelbetec.selection.SelectionUtil;

import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;

import trader.common.tag.TagDescription;

/**
 * The option analytics windows that the financial data menu opens. The full one is the option
 * model viewer: the IV viewer and the term structure in one container.
 */
public enum OptionAnalyticsWindowType
{
    FULL(new TagDescription("Option_Analytics"));

    private final TagDescription m_tag;

    OptionAnalyticsWindowType(TagDescription tag)
    {
        m_tag = tag;
    }

    public TagDescription tag()
    {
        return m_tag;
    }

    /**
     * The settings of the windows on the instrument; they join the group of the selection's
     * window, where it has one.
     */
    public WindowsSettings createSettings(SelectionUtil selection, Instrument2 instrument)
    {
        WindowsSettings settings = OptModWindowCreator.createSettings(instrument);
        WindowGroup group = selection.getGroup();
        if (WindowGroup.isValid(group) && group != WindowGroup.GROUP_NONE)
        {
            for (WindowConfiguration window : settings.getAllConfigurations())
            {
                window.setGroup(group);
            }
        }
        return settings;
    }
}
