package belvalio;

/**
 * Gives a copy of a pending page the pending type of the page it was copied from, so that the copy
 * shows the same pending orders.
 */
class PendingPageCopyListener implements ContentCopySettings.CopyListener {

    private final PendingPageContent content;

    PendingPageCopyListener(PendingPageContent content) {
        this.content = content;
    }

    @Override
    public void contentCopied(AbstractContent copy) {
        if (copy instanceof PendingPageContent) {
            ((PendingPageContent) copy).copyPendingType(content);
        }
    }
}
