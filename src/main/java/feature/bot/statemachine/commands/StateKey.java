/*
 * Pairs a carousel page index with the BotCommand to run on that page, for an owning
 * CarouselCommand. StateRegistry uses instances as map keys, and since equals and hashCode are not
 * overridden, two keys match only when they are the same object. The static accessors give the
 * package access. stateOf and stateFieldOf return the same field.
 */
package feature.bot.statemachine.commands;

class StateKey
{
    private final BotCommand state;
    private final int index;
    final CarouselCommand owner;

    private BotCommand getState()
    {
        return this.state;
    }

    private int getIndex()
    {
        return this.index;
    }

    private StateKey(CarouselCommand owner, int index, BotCommand state)
    {
        this.owner = owner;
        this.index = index;
        this.state = state;
    }

    StateKey(CarouselCommand owner, int index, BotCommand state, IndexListener unused)
    {
        this(owner, index, state);
    }

    static int indexOf(StateKey key) {
        return key.getIndex();
    }

    static BotCommand stateOf(StateKey key) {
        return key.getState();
    }

    static BotCommand stateFieldOf(StateKey key) {
        return key.state;
    }
}
