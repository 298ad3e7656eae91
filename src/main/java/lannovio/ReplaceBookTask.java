/*
 * Confirms and performs the replacement of a window's instrument. With a panel present the user is
 * asked to confirm the change. Unless it is accepted, the window is unsubscribed, detached,
 * deactivated and given the new instrument.
 */
package lannovio;

import feature.messages.Messages;
import feature.subscription.SubscriptionType;

import jclient.Instrument2;

import jutils.Log;

import trader.common.tag.TagType;

class ReplaceBookTask implements Runnable
{
    ReplaceBookTask (SingleInstrumentWindow win,
        Instrument2 baseContract, boolean updateContract)
    {
        book = win;
        newContract = baseContract;
        updateFlag = updateContract;
    }

    final SingleInstrumentWindow book;

    final Instrument2 newContract;

    final boolean updateFlag;

    @Override public void run()
    {
        boolean accepted = false;

        // compose message body first
        String srcBook = book.getInstrument().getDescription();

        // An empty description is replaced by the tag text for the source or target book.
        srcBook = Log.isNotEmpty(srcBook) ?
            book.getInstrument().getDescription() :
            TagType.SOURCE_BOOK.getText();

        String dstBook = newContract.getDescription();

        dstBook = Log.isNotEmpty(dstBook) ?
            newContract.getDescription() :
            TagType.TARGET_BOOK.getText();

        if (book.getPanel() != null)
        {
            // The account name is turned into a string. Accepting opens the existing panel through
            // the launcher and leaves the instrument unchanged.
            accepted = Messages.BOOK_CHANGE.confirm(
                "" + book.getContext().getTrading().getAccount().getName(),
                    srcBook, dstBook);

            if (accepted)
            {
                book.getContext().getWindowManager().getLauncher().open(book.getPanel());
            }
        }

        // Also reached when there is no panel; then only the subscription is cleared before the
        // instrument is applied.
        if (!accepted)
        {
            // Unsubscribe, detach and deactivate run before the new instrument is applied.
            book.getPanel2().setSubscription(SubscriptionType.NONE);
            if (book.getPanel() != null)
            {
                book.getContext().getTrading().getAccount().detach(
                    book.getPanel());
                book.getPanel().setActive(false);
            }
            book.applyInstrument(newContract, updateFlag);
        }
    }
}
