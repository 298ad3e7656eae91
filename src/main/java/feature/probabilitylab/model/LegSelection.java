package feature.probabilitylab.model;

import java.util.List;

/**
 * The leg counts a strategy may be built of, and the one that is chosen among them.
 */
public class LegSelection {
    private final List<LegCount> choices;
    private final LegCount selected;

    public LegSelection(List<LegCount> choices, LegCount selected) {
        this.choices = choices;
        this.selected = selected;
    }

    public List<LegCount> getChoices() {
        return choices;
    }

    public LegCount getSelected() {
        return selected;
    }
}
