/*
 * Supplies notification text on request by passing the stored text as the single argument of the
 * tag's format and putting the result into the caller's value holder.
 */
package feature.fyi;

import feature.notification.TextSource;

import jutils.thread.SyncValue;

import trader.common.tag.TagDescription;

class TagNotificationCallback implements TextSource
{

    final TagDescription tag;
    final String text;
    final FyiDatabase owner;

    TagNotificationCallback(FyiDatabase owner, TagDescription tag,
            String text)
    {
        this.owner = owner;
        this.tag = tag;
        this.text = text;
    }

    @Override
    public void fetchText(SyncValue<String> place)
    {
        place.setValue(tag.format(new String[] {text}));
    }

}
