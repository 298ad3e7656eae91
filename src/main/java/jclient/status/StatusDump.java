package jclient.status;

/**
 * A sink for the lines of a status dump.
 */
public interface StatusDump {

   /**
    * Writes one line.
    *
    * @param line the line
    */
   void println(String line);
}
