/*
 * Loads sample journal notes from a journal_events.json file in the client's data directory and
 * parses them into a NoteCollection.
 */
package feature.journal;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import jclient.ClientApp;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import feature.journal.shared.messages.NoteCollection;

public class JournalTestLoader
{
    private static final Logger logger = LogManager.getLogger(JournalTestLoader.class);

    /**
     * Gives the same client capability value that JournalManagerImpl adds to each request it
     * builds.
     */
    public static String getDefaultValue() {
        return Log.CLIENT_CAPABILITY;
    }

    public static NoteCollection loadTestEvents()
    {
        NoteCollection calColection = null;
        try {
            // The file's bytes are decoded with the platform's default charset.
            String calEventsJson = new String(Files.readAllBytes(Paths.get(ClientApp.getInstance().getEnvironment().getDataDirectory() + File.separator + "journal_events.json")));
            calColection = NoteCollection.parse(calEventsJson);
            logger.debug("Test journal events is loaded {}", calEventsJson);
        } catch (IOException e) {
            // Only read failures are caught, and the method then returns null; other exceptions
            // from NoteCollection.parse propagate to the caller.
            logger.error("Test journal evnets: error {}", e);
        }
        return calColection;
    }
}
