/*
 * BotView that routes content published to it into a Consumer instead of showing it, which lets a
 * carousel page's nested state machine feed its own renderer. Ordinary content is passed on as is.
 * A GroupContent is split into its children, and destroy does nothing.
 */
package feature.bot.statemachine.commands;

import feature.bot.statemachine.BotStateAdapter;
import feature.bot.BotView;
import feature.bot.ui.BotContent;
import feature.bot.ui.content.GroupContent;

import java.util.function.Consumer;

class ForwardingState extends BotView
{
    /**
     * Receives each non-group content, and each direct child of a group.
     */
    private final Consumer<BotContent> sink;
    final CarouselCommand owner;

    public ForwardingState(CarouselCommand owner, BotView view, Consumer sink)
    {
        this.owner = owner;
        super(view);
        this.sink = sink;
    }

    // Group contents are forwarded child by child.
    @Override
    public void publish(BotContent content)
    {
        int[] flags = BotCommand.flags();

        if (flags == null) {
            if (!(content instanceof GroupContent)) {
                this.sink.accept(content);
                return;
            }
        }

        // Only one level is split: a group nested inside a group reaches the sink as a single
        // item.
        BotContent[] contents = ((GroupContent)content).getChildren();

        for (BotContent content1 : contents) {
            this.sink.accept(content1);

            if (flags != null)
                return;
        }

        if (flags == null) {
            return;
        }

        this.sink.accept(content);
    }

    @Override
    public void destroy()
    {
    }
}
