package feature.probabilitylab;

import veldaren.contract.QuoteElementCombo;

/**
 * Activates the quote editor once it is ready; until then the focus stays where it went.
 */
class SetFocusRunnable implements Runnable {
    private final ProbabilityLabTab tab;
    private final QuoteElementCombo editor;

    SetFocusRunnable(ProbabilityLabTab tab, QuoteElementCombo editor) {
        this.tab = tab;
        this.editor = editor;
    }

    @Override
    public void run() {
        if (ProbabilityLabTab.isReady(tab) && editor.isEditorReady()) {
            editor.activateEditor();
        }
    }
}
