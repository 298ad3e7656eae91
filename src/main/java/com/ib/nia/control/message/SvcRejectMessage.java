package com.ib.nia.control.message;

import com.ib.nia.control.ControlSession;
import com.ib.nia.service.ResultVisitor;

import java.text.ParseException;
import java.util.Collection;

/**
 * Service rejection message.
 */
public class SvcRejectMessage extends ControlMessage {
    private final String reason;

    /**
     * Instantiates a new service reject message.
     *
     * @param txid          transaction id
     * @param session       control session
     * @param subscribers   result subscribers
     * @param reason        rejection reason
     */
    public SvcRejectMessage(long txid, ControlSession session,
                            Collection<? extends ResultVisitor> subscribers, String reason) {
        super(txid, session, subscribers);
        this.reason = reason;
    }

    /**
     * Reject reason.
     *
     * @return String
     */
    public String getReason() {

        return reason;
    }

    @Override
    public MsgName getMsgName() {

        return MsgName.SvcReject;
    }

    @Override
    public String serialize() {

        // Unlike the other messages, the reason comes first here. Parse splits at the last '#',
        // so a '#' inside the reason stays part of the reason.
        return reason + "#" + encodeSubscribers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dispatch(ResultVisitor target) {

        // There is no cast, so any ResultVisitor can receive a reject. The reason is handed over
        // as its label.
        target.setLabel(reason);
    }

    /**
     * Parses a serialized service reject message.
     *
     * @param msg     raw message text
     * @param txid    transaction id
     * @param session control session
     * @return the parsed message
     * @throws ParseException if parsing not successful
     */
    public static SvcRejectMessage parse(String msg, long txid, ControlSession session) throws ParseException {

        // The layout is "reason#subscribers".
        final int sep = msg.lastIndexOf('#');
        final String reason = msg.substring(0, sep);
        final Collection<? extends ResultVisitor> subscribers = decodeSubscribers(msg.substring(sep + 1));
        return new SvcRejectMessage(txid, session, subscribers, reason);
    }
}
