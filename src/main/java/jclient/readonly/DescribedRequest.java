package jclient.readonly;

import trader.common.tag.TagDescription;

/**
 * A message to the server whose answer is shown to the user under a description.
 */
public interface DescribedRequest {

    /**
     * @return the description of the message
     */
    TagDescription getDescription();
}
