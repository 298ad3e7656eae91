package jclient.record;

import jutils.Log;

import twslaunch.jutils.MessageWriter;

/**
 * Writes each line to the log, headed by a title.
 */
final class LogSink implements MessageWriter {

  private final String title;

  LogSink(String title) {
    this.title = title;
  }

  public void write(String line) {
    Log.info(title + ": " + line);
  }

  public void writeLine(String line) {
    write(line);
  }

  public void println(String line) {
    write(line);
  }

  public boolean isEnabled() {
    return true;
  }
}
