package jclient.status;

import twslaunch.jutils.MessageWriter;

/**
 * A writer of status dump lines; the diagnostics dump is one.
 */
public interface StatusDump extends MessageWriter {
}
