/*
 * Runs one of five journal note requests through a JournalManagerImpl built for the client app,
 * chosen by the typed input. With flags, one of the letters "s", "c", "d", "l" and "n" maps to
 * save, list conids, delete, list notes and get note; any other input selects nothing. Each
 * request returns a future whose whenComplete hands the result and any error to a matching private
 * callback, which prints to the hotkey output. Requests use fixed values: a note with id 1, a list
 * holding 8314, and a query limited to 1000 notes.
 */
package pelbetec.privatehk;

import feature.journal.connection.JournalManagerImpl;
import feature.journal.connection.NoteQuery;
import feature.journal.connection.NotesRequest$NoteOrdering;

import feature.journal.shared.messages.Note;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import jclient.ClientApp;

import pelbetec.HotkeyException;

import org.apache.commons.codec.binary.Base64;

class SimulationMgr$291 extends PrivateHotkeyAction {
    final SimulationMgr outer;
    
    SimulationMgr$291(final SimulationMgr outer, final String s) {
        super(s);
        this.outer = outer;
    }
    
    @Override
    public void perform(final ClientApp clientApp, final Component component) throws HotkeyException {
        final JournalManagerImpl journalManager = new JournalManagerImpl(clientApp);
        final String[] flags = flags();
        final String s = this.getInput();
        int n = -1;
        if (flags == null) {
            // without flags the raw hash code selects the command
            n = s.hashCode();
        }
        else {
            // A single-character String's hashCode is its char code ('c' is 99, 's' is 115), so
            // each case compares the text with equals to rule out other strings that share the
            // hash before setting the command number.
            switch (s.hashCode()) {
                case 99: {
                    if (s.equals("c")) {
                        n = 1;
                    }
                    break;
                }
                case 100: {
                    if (s.equals("d")) {
                        n = 2;
                    }
                    break;
                }
                case 108: {
                    if (s.equals("l")) {
                        n = 3;
                    }
                    break;
                }
                case 110: {
                    if (s.equals("n")) {
                        n = 4;
                    }
                    break;
                }
                case 115: {
                    if (s.equals("s")) {
                        n = 0;
                    }
                    break;
                }
            }
        }
        switch (n) {
            case 0: {
                // The note body is the byte array decoded from the Base64 literal, with 8314 as
                // its only list entry and an empty third list.
                final Note note = new Note(Arrays.asList(8314), Base64.decodeBase64("bHRtbCBlbmNvZGVkIHRleHQgKG1heSBiZSBqdXN0IG1hcmsgdXAgdGV4dCk="), Collections.emptyList());
                journalManager.saveNote(note).whenComplete(this::onNotePersisted);
                break;
            }
            case 1: {
                journalManager.getConnectionIds().whenComplete(this::onConidsListed);
                break;
            }
            case 2: {
                journalManager.deleteNote(1L).whenComplete(this::onNoteDeleted);
                break;
            }
            case 3: {
                // The query covers 8314, returns up to 1000 notes starting at offset 0, and asks
                // for no particular ordering.
                journalManager.fetchNoteList(new NoteQuery(Arrays.asList(8314), 1000, 0L, NotesRequest$NoteOrdering.NONE)).whenComplete(this::onNotesFound);
                break;
            }
            case 4: {
                journalManager.getNote(1L).whenComplete(this::onNoteResult);
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * With flags, a failed request prints only the error message and returns; otherwise the note
     * id is printed.
     */
    private void onNoteResult(final Note note, final Throwable t) {
        final String[] flags = flags();
        if (flags != null && t != null) {
            this.getOutput().print("received error " + t.getMessage());
            return;
        }
        this.getOutput().print("got note with noteid " + note.getNoteId());
    }
    
    /**
     * With flags, a failure prints its message and returns; otherwise the size of the returned
     * list is printed.
     */
    private void onNotesFound(final List list, final Throwable t) {
        final String[] flags = flags();
        if (flags != null && t != null) {
            this.getOutput().print("received error " + t.getMessage());
            return;
        }
        this.getOutput().print("found " + list.size() + " notes");
    }
    
    /**
     * The result is a Void, so a completed delete only prints a fixed confirmation.
     */
    private void onNoteDeleted(final Void s, final Throwable t) {
        final String[] flags = flags();
        if (flags != null && t != null) {
            this.getOutput().print("received error " + t.getMessage());
            return;
        }
        this.getOutput().print("deleted note");
    }
    
    private void onConidsListed(final List<Integer> list, final Throwable t) {
        final String[] flags = flags();
        if (flags != null && t != null) {
            this.getOutput().print("received error " + t.getMessage());
            return;
        }
        // Each conid becomes a decimal string, and the strings are joined with " , ", so the list
        // 1, 2 prints "received conids 1 , 2".
        this.getOutput().print("received conids " + list.stream().map(SimulationMgr$291::formatId).collect(Collectors.joining(" , ")));
    }
    
    /**
     * Boxes the int again and returns its decimal text.
     */
    private static String formatId(final Integer n) {
        return new Integer(n.intValue()).toString();
    }
    
    private void onNotePersisted(final Long n, final Throwable t) {
        final String[] flags = flags();
        if (flags != null && t != null) {
            this.getOutput().print("received error " + t.getMessage());
            return;
        }
        this.getOutput().print(" persisted note " + n);
    }
}
