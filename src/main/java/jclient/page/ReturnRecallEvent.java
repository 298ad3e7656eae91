package jclient.page;

import java.util.EventObject;

/**
 * A return or recall of lent stock, as a stock loan page is told of it.
 */
public class ReturnRecallEvent extends EventObject {

    public ReturnRecallEvent(Object source) {
        super(source);
    }
}
