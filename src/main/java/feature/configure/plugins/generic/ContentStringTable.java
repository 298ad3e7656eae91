package feature.configure.plugins.generic;

import trader.common.tag.TagType;

/**
 * Titles of the content windows that have a settings page, in the user's language.
 */
public final class ContentStringTable {

    public static final String OPTION_CHAIN = TagType.OPTION_CHAIN.getText();

    private ContentStringTable() {
    }
}
