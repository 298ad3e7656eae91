package feature.blotter;

import jclient.ClientApp;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The blotter's settings as its windows read them: the colour style the user configured.
 */
public final class BlotterSettings
{
    private BlotterSettings()
    {
    }

    /** The colour style configured for the blotter, from the user's blotter settings. */
    public static WintabColorSchemaStyle getColorStyle()
    {
        return ClientApp.getInstance().getSettings().blotterSettings().getColorStyle();
    }
}
