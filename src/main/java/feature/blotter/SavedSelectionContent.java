package feature.blotter;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The saved content a blotter's selection is made in, as its panels read it: its filters and its
 * colours.
 */
public class SavedSelectionContent
{
    private final BlotterContent content;

    public SavedSelectionContent(BlotterContent content)
    {
        this.content = content;
    }

    public FilterSettings getFilterSettings()
    {
        return content.getFilterSettings();
    }

    /** The filters the blotter's tab was saved with (its filter settings). */
    public FilterSettings getFilterConfig()
    {
        return getFilterSettings();
    }

    public WintabColorSchemaStyle getColorStyle()
    {
        return content.getColorScheme();
    }
}
