package veldaren.contract;

import feature.messages.MessageUI;

/**
 * Holds the message UI of import failure dialogs.
 */
final class ImportFailedMessageQueue
{
    private ImportFailedMessageQueue() {}

    /**
     * The UI of one import failure message; it keeps the builder it was made for.
     */
    static class ImportFailedMessageProperty extends MessageUI
    {
        final ImportFailedMessage message;

        ImportFailedMessageProperty(ImportFailedMessage message) { this.message = message; }
    }
}
