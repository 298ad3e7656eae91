/*
 * Message dialog builder for an import failure, titled with the import-failed text and holding the
 * reporter that created it; its message UI is built from this builder.
 */
package veldaren.contract;

import feature.messages.MessageDialogBuilder;
import feature.messages.MessageUI;

import trader.common.tag.TagType;

class ImportFailedMessage extends MessageDialogBuilder
{
    final ImportFailureReporter owner;

    public ImportFailedMessage(ImportFailureReporter owner, String message)
    {
        super(null, message, 2, TagType.IMPORT_FAILED.getText(), null);
        this.owner = owner;
    }

    @Override
    protected MessageUI createMessageUI() { return new ImportFailedMessageQueue.ImportFailedMessageProperty(this); }
}
