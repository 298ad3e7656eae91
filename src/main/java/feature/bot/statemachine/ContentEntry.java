/*
 * Cache record that pairs shown content with, for carousel pages, the hub of pages it belongs to
 * and its position there. Single items use a null hub and index 0; BotManager reads entries only
 * through the static contentOf, commandsOf and indexOf.
 */
package feature.bot.statemachine;

/**
 * Entry of the {@link ContentCache}: a {@link feature.bot.ui.BotContent} instance and, for list items, the owning list and the item's position in it.
 */
class ContentEntry
{
    private final feature.bot.ui.BotContent content;
    /**
     * Null for content shown outside a carousel, which BotManager uses to skip listener
     * notification.
     */
    private final feature.bot.statemachine.commands.ListenerHub commands;
    /**
     * Position of the page in the hub's snapshot; 0 for single items.
     */
    private final int index;

    //////////////////////////////////////////////////////////////////////
    // Accessors
    //////////////////////////////////////////////////////////////////////

    private feature.bot.ui.BotContent getContent() {return this.content;}
    private feature.bot.statemachine.commands.ListenerHub getCommands() {return this.commands;}
    private int getIndex() {return this.index;}

    /**
     * Used for standalone content, which has no hub.
     */
    ContentEntry(feature.bot.ui.BotContent cacheContent)
    {
        this(cacheContent, null, 0);

        return;
    }

    ContentEntry(feature.bot.ui.BotContent cacheContent, feature.bot.statemachine.commands.ListenerHub cacheCommands, int cacheIndex)
    {
        content = cacheContent;
        commands = cacheCommands;
        index = cacheIndex;

        return;
    }

    static feature.bot.ui.BotContent contentOf(ContentEntry subject) {return subject.getContent();}

    static feature.bot.statemachine.commands.ListenerHub commandsOf(ContentEntry subject) {return subject.getCommands();}

    static int indexOf(ContentEntry subject) {return subject.getIndex();}
}
