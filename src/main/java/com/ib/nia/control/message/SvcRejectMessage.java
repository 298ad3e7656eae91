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

        // Unlike the other messages, the reason comes first here. Parse takes segs[0] as the
        // reason, so a '#' inside the reason would shift the subscriber segment.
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
        final String[] segs = msg.split("#");
        final String reason = segs[0];
        final Collection<? extends ResultVisitor> subscribers = decodeSubscribers(segs[1]);
        return new SvcRejectMessage(txid, session, subscribers, reason);
    }
}
