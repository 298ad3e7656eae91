package trader.constrained;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.WindowManager;

import trader.common.WindowSlot;
import trader.common.tag.Tag;
import trader.common.StatusInfo;
import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.TabWindowHost;
import trader.tab.Tabable;

/**
 * The manager of a window kind that is kept to a few frames: it finds the frames of its kind among
 * the registered windows, reuses one of them where the option says to refresh the open frame, and
 * makes new frames (tabbed windows) for new slots. Requests for a frame wait in its slot queue and run one by one
 * on the event thread.
 */
public abstract class ConstrainedWindowManager {

    private final SlotQueue slotQueue = new SlotQueue();

    /** The tag of the title of the windows. */
    protected abstract Tag titleTag();

    /** Whether the window is a frame of this kind. */
    protected abstract boolean accepts(ClientWindow window);

    /** The name of the window group of the frames. */
    public abstract String getGroupName();

    /** Shows the frames of this kind (the show mode of the window menu). */
    public abstract void showWindows(int showMode, boolean fitBestSize);

    protected ClientApp getApp() {
        return ClientApp.getInstance();
    }

    protected SlotQueue getSlotQueue() {
        return slotQueue;
    }

    /** The open frames of this kind, in the order they were registered. */
    public List<ClientWindow> getFrames() {
        List<ClientWindow> frames = new ArrayList<ClientWindow>();
        for (Window window : WindowManager.getWindows()) {
            if (window instanceof ClientWindow && window.isDisplayable() && accepts((ClientWindow) window)) {
                frames.add((ClientWindow) window);
            }
        }
        return frames;
    }

    /**
     * The slot for a frame of the group: the preferred frame, else for a refreshing option an
     * open frame of the group (of any group for an unlinked one; brought to the front), else a
     * new slot.
     *
     * @param group the window group (null or unlinked for any)
     * @param preferred the frame to take first, or null
     * @param option whether to refresh an open frame or open a new one
     * @param host the window asking; it shows a reused frame and brings it to the front
     */
    protected WindowSlot findSlot(WindowGroup group, ClientWindow preferred, ConstrainedFrameOption option, TabWindowHost host) {
        ClientWindow frame = null;
        if (preferred != null && preferred.isDisplayable() && accepts(preferred)) {
            frame = preferred;
        } else if (option != null && option.isRefresh()) {
            for (ClientWindow window : getFrames()) {
                if (group == null || !group.isLinked() || (window instanceof TabEvent && group.equals(((TabEvent) window).getWindowGroup()))) {
                    frame = window;
                    break;
                }
            }
        }
        if (frame == null) {
            return slotQueue.nextSlot();
        }
        WindowSlot slot = new WindowSlot();
        slot.setWindow(frame);
        (host == null ? TabWindowHost.DEFAULT : host).activate(frame, true);
        return slot;
    }

    /**
     * Makes the frame of a new slot: titled, holding the tab, sized (packed for no size); the
     * setup runs once the frame holds the tab.
     */
    protected TabEvent createFrame(WindowSlot slot, String title, Tabable tab, Runnable setup, Dimension size) {
        TabEvent frame = new jclient.TabbedWindow(getApp(), new StatusInfo(0));
        frame.setTitle(title);
        frame.addTab(tab, TabPlacement.appendAtEnd);
        if (size != null) {
            frame.setSize(size);
        } else {
            frame.pack();
        }
        slot.setWindow(frame);
        if (setup != null) {
            setup.run();
        }
        return frame;
    }

    /**
     * Shows the open frames of this kind (restored and in front), or, when none is open, runs the
     * opener, which opens one.
     *
     * @param showMode the show mode of the window menu
     * @param title the title of the frames
     * @param opener opens a frame when none is open
     */
    protected void openWindows(int showMode, String title, Runnable opener) {
        List<ClientWindow> frames = getFrames();
        if (frames.isEmpty()) {
            opener.run();
            return;
        }
        for (ClientWindow frame : frames) {
            if (frame.getTitle() == null || frame.getTitle().isEmpty()) {
                frame.setTitle(title);
            }
            frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
            frame.setVisible(true);
            WindowManager.bringToFront(frame);
        }
    }

    /** The slots for new frames and the requests waiting for a frame, run in order on the event thread. */
    public static class SlotQueue {
        private final Deque<Runnable> pending = new ArrayDeque<Runnable>();
        private boolean scheduled;

        /** A slot for a new frame. */
        public WindowSlot nextSlot() {
            return new WindowSlot();
        }

        /** Queues the request; it runs on the event thread after those queued before it. */
        public void post(Runnable request) {
            synchronized (pending) {
                pending.add(request);
                if (scheduled) {
                    return;
                }
                scheduled = true;
            }
            SwingUtilities.invokeLater(this::drain);
        }

        private void drain() {
            while (true) {
                Runnable next;
                synchronized (pending) {
                    next = pending.poll();
                    if (next == null) {
                        scheduled = false;
                        return;
                    }
                }
                next.run();
            }
        }
    }
}
