package feature.blotter.confirm;

import feature.desktop.tiles.TileContent;

import trader.common.tag.TagType;

/**
 * The content of a confirm tile. Each tile has content of its own; a content that has no tile yet
 * gets one that shows the shared queue of incoming tickets.
 */
public class QuestionQueueContent extends TileContent
{
    @Override
    public String getTitle()
    {
        return TagType.CONFIRM.getDisplayName();
    }

    @Override
    public ConfirmTicketTile getTile()
    {
        if (super.getTile() == null)
        {
            return new ConfirmTicketTile(ConfirmQuestionQueue.getShared(), this);
        }
        return (ConfirmTicketTile) super.getTile();
    }
}
