package jclient;

import twslaunch.jutils.MessageWriter;

/**
 * Where a component writes its trace lines.
 */
public interface LogSink extends MessageWriter
{
}
