package pelbetec.privatehk;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import jclient.ClientApp;

import jfix.FixMessageBase;

import jutils.Log;

/**
 * Feeds the messages of a message log to the client, as if the server had sent them, for
 * SimulationMgr$269. A message of the log is a line "Message: N text", the text in tag=value
 * pairs separated by the FIX separator or '|'. The lines from the one that starts with the start
 * marker to the one that starts with the end marker are fed, one each pace milliseconds.
 */
class ObjectifiedFunctionCall implements Runnable {
    private static final String PREFIX = "Message: ";

    final SimulationMgr$269 owner;
    final String fileName;
    final String startMarker;
    final String endMarker;
    final int pace;

    ObjectifiedFunctionCall(SimulationMgr$269 owner, String fileName, String startMarker, String endMarker, int pace) {
        this.owner = owner;
        this.fileName = fileName;
        this.startMarker = startMarker;
        this.endMarker = endMarker;
        this.pace = pace;
    }

    @Override
    public void run() {
        int fed = 0;
        boolean feeding = false;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), StandardCharsets.ISO_8859_1))) {
            for (String line; (line = reader.readLine()) != null;) {
                if (!feeding && startsWithMarker(line, startMarker)) {
                    feeding = true;
                }
                if (!feeding || !line.startsWith(PREFIX)) {
                    continue;
                }
                String text = messageText(line);
                if (!text.isEmpty()) {
                    if (fed > 0 && pace > 0) {
                        Thread.sleep(pace);
                    }
                    ClientApp.getInstance().processMessage(text);
                    fed++;
                }
                if (startsWithMarker(line, endMarker)) {
                    break;
                }
            }
        } catch (IOException e) {
            Log.error("Can't read " + fileName, e);
            owner.messages().show("Can't read " + fileName + ": " + e.getMessage());
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        owner.getOutput().println(fed + " messages of " + fileName + " fed");
    }

    /** Whether the line is the message of the marker "Message: N", and not one of "Message: N0". */
    static boolean startsWithMarker(String line, String marker) {
        return line.startsWith(marker)
                && (line.length() == marker.length() || Character.isWhitespace(line.charAt(marker.length())));
    }

    /** The text of a message line, after its number, with '|' turned into the FIX separator. */
    static String messageText(String line) {
        String rest = line.substring(PREFIX.length()).trim();
        int space = rest.indexOf(' ');
        String text = space < 0 ? "" : rest.substring(space + 1).trim();
        return text.replace('|', FixMessageBase.SOH);
    }
}
