package jclient.record;

import twslaunch.jutils.MessageWriter;

/**
 * Appends each line to a text buffer.
 */
final class BuilderSink implements MessageWriter {

  private final StringBuilder buffer;

  BuilderSink(StringBuilder buffer) {
    this.buffer = buffer;
  }

  public void write(String line) {
    buffer.append(line).append('\n');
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
