package jclient.selectmenu;

import jutils.Message;

/**
 * Receives the replies of a request: each result, or the error of a request key.
 */
public interface ReplyListener {

    /**
     * @param result a reply
     */
    void process(Message result);

    /**
     * @param reqKey the request key
     * @param errMsg the error
     */
    void onError(Object reqKey, String errMsg);
}
