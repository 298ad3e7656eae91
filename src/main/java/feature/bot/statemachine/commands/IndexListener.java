/*
 * Passes each carousel index change to the owning CarouselCommand through its static
 * setSelectedIndex, and ignores onDisable.
 */
package feature.bot.statemachine.commands;

class IndexListener
    implements IndexListener2
{
    final CarouselCommand owner;

    IndexListener(CarouselCommand carouselCommand)
    {
        this.owner = carouselCommand;
    }

    @Override
    public void onIndexChanged(int index)
    {
        CarouselCommand.setSelectedIndex(this.owner, index);
    }

    @Override
    public void onDisable()
    {
    }
}
