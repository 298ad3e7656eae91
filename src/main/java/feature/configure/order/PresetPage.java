package feature.configure.order;

import belvalio.OrderDefault;
import trader.common.tag.TagDescription;

/**
 * A page of the preset editor that holds the whole preset: its title, how many of its rows are
 * shown, whether it was edited, whether it takes a preset as it is, and showing it again.
 */
interface PresetPage {

    TagDescription getTitle();

    int getVisibleCount();

    boolean isChanged();

    boolean acceptsOrderDefault(OrderDefault od);

    void refreshDisplay();
}
