/*
 * Supplies title text from the owner's selected detail element, returning null when no detail is
 * selected or that detail has no element.
 */
package feature.probabilitylab;

import feature.probabilitylab.model.DetailElement;

import veldaren.TextSource;

class ProbLabTitleProvider implements TextSource {

    final ChartDataSource owner;

    ProbLabTitleProvider(ChartDataSource owner) {
        this.owner = owner;
    }

    @Override
    public String getText() {
        final DetailElement ela = ChartDataSource.getSelectedDetail(this.owner) == null ? null : ChartDataSource.getSelectedDetail(this.owner).getElement();
        return ela == null ? null : ela.getTitle();
    }
}
