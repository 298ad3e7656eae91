package feature.company.fundamentals.ui;

import feature.description.DescriptionItem;

/**
 * One row of the summary: the item of its first column and that of its second; either may be
 * missing.
 */
class SummaryItemRow {

    private final DescriptionItem first;
    private DescriptionItem second;

    SummaryItemRow(DescriptionItem first, DescriptionItem second) {
        this.first = first;
        this.second = second;
    }

    DescriptionItem getFirst() {
        return first;
    }

    DescriptionItem getSecond() {
        return second;
    }

    void setSecond(DescriptionItem second) {
        this.second = second;
    }
}
