package com.ib.nia.control.message;

import com.ib.nia.control.ControlSession;
import com.ib.nia.service.ResultVisitor;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A message of results for the visitors (subscribers) it names: accept hands it to one visitor.
 * The subscribers are serialized as their own forms separated by ';'.
 */
public abstract class ControlMessage extends Guard {

    private static final String SUBSCRIBER_SEPARATOR = ";";

    private final List<ResultVisitor> subscribers;

    protected ControlMessage(long txid, ControlSession session, Collection<? extends ResultVisitor> subscribers) {
        super(txid, session);
        this.subscribers = subscribers == null ? new ArrayList<ResultVisitor>() : new ArrayList<ResultVisitor>(subscribers);
    }

    protected ControlMessage(long txid, ControlSession session, ResultVisitor subscriber) {
        this(txid, session, Collections.singletonList(subscriber));
    }

    public List<ResultVisitor> getSubscribers() {
        return Collections.unmodifiableList(subscribers);
    }

    /**
     * Hands the results to one visitor.
     */
    public void dispatch(ResultVisitor target) {
        accept(target);
    }

    /**
     * Hands the results to one visitor; a message kind overrides this or dispatch.
     */
    public void accept(ResultVisitor target) {
        throw new IllegalStateException(getMsgName() + " delivers nothing to " + target);
    }

    /**
     * Hands the results to every enabled subscriber.
     */
    public void deliver() {
        for (ResultVisitor v : subscribers) {
            if (v.isEnabled()) {
                dispatch(v);
            }
        }
    }

    /**
     * Writes the message in its second form; kinds that have only that form override
     * serialize2 alone.
     */
    @Override
    public String serialize() {
        return serialize2();
    }

    /**
     * @return the subscribers; kinds with a body override this
     */
    public String serialize2() {
        return encodeSubscribers();
    }

    /**
     * @return the subscribers in the form decodeSubscribers reads back
     */
    public String encodeSubscribers() {
        StringBuilder sb = new StringBuilder();
        for (ResultVisitor v : subscribers) {
            if (sb.length() > 0) {
                sb.append(SUBSCRIBER_SEPARATOR);
            }
            sb.append(v.serialize());
        }
        return sb.toString();
    }

    public static Collection<ResultVisitor> decodeSubscribers(String s) throws ParseException {
        List<ResultVisitor> result = new ArrayList<>();
        if (s == null || s.isEmpty()) {
            return result;
        }
        for (String one : s.split(SUBSCRIBER_SEPARATOR)) {
            ResultVisitor v = ResultVisitor.deserialize(one);
            if (v != null) {
                result.add(v);
            }
        }
        return result;
    }
}
