package com.ib.nia.control;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.Guard;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Sends the control's queries to the analytics server through a link. Messages sent before
 * start() are held and go out, in order, when it is called.
 */
public class MessageSender {

    private final Consumer<Guard> link;
    private final List<Guard> held = new ArrayList<>();
    private boolean started;

    /**
     * @param link what takes each message out to the server
     */
    public MessageSender(Consumer<Guard> link) {
        this.link = link;
    }

    public void send(Guard msg) {
        synchronized (this) {
            if (!started) {
                held.add(msg);
                return;
            }
        }
        LogWriter.Debug(this, "send", msg);
        link.accept(msg);
    }

    /**
     * Sends the held messages and lets later ones go out at once.
     */
    public void start() {
        List<Guard> toSend;
        synchronized (this) {
            started = true;
            toSend = new ArrayList<>(held);
            held.clear();
        }
        for (Guard msg : toSend) {
            link.accept(msg);
        }
    }
}
