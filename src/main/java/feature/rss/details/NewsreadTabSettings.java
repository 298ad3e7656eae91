package feature.rss.details;

import trader.common.SettingScope;
import trader.common.TabSettings;

/**
 * The tab settings of a news read window: whether its article shows the links to the contracts
 * it names. Applying them shows the article again.
 */
class NewsreadTabSettings extends TabSettings {
    final NewsreadWindow window;

    NewsreadTabSettings(NewsreadWindow window, SettingScope scope) {
        super(window, scope);
        this.window = window;
    }

    @Override
    public void reset() {
        window.getContentHolder().getDisplayOptions().setShowLinks(true);
    }

    @Override
    public void apply() {
        window.getNewsPanel().refresh();
    }
}
