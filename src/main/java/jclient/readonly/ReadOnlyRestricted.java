package jclient.readonly;

import trader.common.tag.TagDescription;

/**
 * A request that a read-only session may not send.
 */
public interface ReadOnlyRestricted {

    /**
     * @return the message telling the user why the request was not sent
     */
    TagDescription restrictionTag();
}
