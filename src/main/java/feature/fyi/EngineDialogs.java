package feature.fyi;

import java.awt.Component;

/**
 * The dialogs of the FYI engine: a message that the user confirms with OK.
 */
public class EngineDialogs
{
    void show(Component owner, String text)
    {
        FyiDialogs.show(owner, text);
    }
}
