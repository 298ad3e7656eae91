/*
 * Input document for the clearing controller's field. ClearingController decides editability, and
 * all text is rejected while the controller reports it locked; otherwise InputDocument's own check
 * applies.
 */
package feature.clearing;

import twslaunch.trader.common.document.InputDocument;

class ClearingDocument extends InputDocument {
    final ClearingController model;

    ClearingDocument(ClearingController controller) {
        model = controller;
    }

    protected boolean canEdit(String word) {
        return ClearingController.isEditable(model);
    }

    @Override
    protected boolean accepts(String text) {
        if (ClearingController.isLocked(model)) return false;
        return super.accepts(text);
    }
}
