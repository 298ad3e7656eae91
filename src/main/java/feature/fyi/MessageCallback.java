/*
 * Supplies notification text on request by formatting the item's title with the notification title
 * tag and putting the result into the given value holder.
 */
package feature.fyi;

import feature.notification.TextSource;

import jutils.thread.SyncValue;

import trader.common.tag.TagType;

class MessageCallback implements TextSource
{

    final FyiItem type;
    final FyiDatabase owner;

    MessageCallback(FyiDatabase owner, FyiItem type)
    {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void fetchText(SyncValue<String> place)
    {
        place.setValue(TagType.NOTIFICATION_TITLE
                .format(new String[] {type.getTitle()}));
    }

}
