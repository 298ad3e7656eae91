/*
 * Keeps one CompositeBotContent buffer per carousel index and a list of IndexListener2 listeners.
 * update appends content to the buffer at an index, and notifyListeners tells every listener which
 * index changed; both return without acting once markDestroyed has run. Reads and writes of the
 * buffers are synchronized on the buffers list.
 */
package feature.bot.statemachine.commands;

import feature.bot.ui.BotContent;
import feature.bot.ui.BotMessageContent;
import feature.bot.ui.CompositeBotContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.ListenerList;

import twslaunch.trader.common.AccountSearchListener;

public class ListenerHub
    implements AccountSearchListener
{
    /**
     * Sized once in the constructor, so an update index at or beyond that size throws
     * IndexOutOfBoundsException.
     */
    private final List<CompositeBotContent> buffers;
    private ListenerList<IndexListener2> listeners = new ListenerList<>();
    private AtomicBoolean destroyed = new AtomicBoolean();

    public ListenerList<IndexListener2> getListeners()
    {
        return this.listeners; }

    public boolean isDestroyed() {
        return this.destroyed.get();
    }

    public ListenerHub(int size)
    {
        this.buffers = new ArrayList<>(size);
        int[] flags = BotCommand.flags();

        int i = 0;
        while (i < size) {
            this.buffers.add(new CompositeBotContent());

            if (flags != null) {
                break;
            }

            i += 1;
        }
    }

    public List<BotMessageContent> snapshot()
    {
        List<BotMessageContent> contents = new ArrayList<>();

        synchronized (this.buffers) {
            // Collects the buffer objects themselves rather than copies, so content added later
            // also shows up in them.
            this.buffers.forEach(buff -> collect(contents, buff));
        }

        return contents;
    }

    public void update(int index, BotContent content)
    {
        int[] flags = BotCommand.flags();

        ListenerHub thisx = this;

        if (flags == null) {
            if (thisx.destroyed.get()) {
                return;
            }

            thisx = this;
        }

        synchronized (thisx.buffers) {
            this.buffers.get(index).add(content);
        }
    }

    public void notifyListeners(int index)
    {
        int[] flags = BotCommand.flags();

        ListenerHub thisx = this;

        if (flags == null) {
            if (thisx.destroyed.get()) {
                return;
            }

            thisx = this;
        }

        // Listeners are called outside any lock.
        thisx.listeners.items().forEach(listener -> notifyListener(index, listener));
    }

    public void markDestroyed()
    {
        // The flag is set before listeners are disabled, so update and notifyListeners refuse work
        // from then on. The listeners stay in the list until destroy.
        this.destroyed.set(true);
        this.listeners.items().forEach(ListenerHub::disable);
    }

    @Override
    public void destroy()
    {
        // Hands the listener list to ListenerList.destroy; this does not set the destroyed flag.
        this.listeners.destroy(); }

    private static void disable(IndexListener2 listener) {
        listener.onDisable();
    }

    private static void notifyListener(int index, IndexListener2 listener) {
        listener.onIndexChanged(index);
    }

    private static void collect(List list, CompositeBotContent buffer) {
        list.add(buffer);
    }
}
