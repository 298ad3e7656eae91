package feature.rss.details;

import belvalio.WindowGroup;

import trader.common.GroupBinding;
import trader.common.tag.TagDescription;

/**
 * Binds a news read window to its window group, with the tooltip of the window's group button.
 */
class NewsreadGroupBinding implements GroupBinding {
    final NewsreadWindow window;
    final Object owner;
    final WindowGroup group;
    final TagDescription tooltip;

    NewsreadGroupBinding(NewsreadWindow window, Object owner, WindowGroup group, TagDescription tooltip) {
        this.window = window;
        this.owner = owner;
        this.group = group;
        this.tooltip = tooltip;
    }
}
