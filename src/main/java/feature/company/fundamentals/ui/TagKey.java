package feature.company.fundamentals.ui;

import feature.description.DescriptionKey;
import trader.common.tag.TagDescription;

/**
 * Finds the description item kept under a tag's key.
 */
class TagKey extends DescriptionKey {

    TagKey(final TagDescription _tag) {
        super(_tag.getKey());
    }

}
