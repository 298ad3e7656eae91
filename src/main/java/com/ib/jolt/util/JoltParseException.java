package com.ib.jolt.util;

/**
 * Thrown when serialized text cannot be read back; it carries the text that failed.
 */
@DontObfuscate
public class JoltParseException extends RuntimeException {

   private static final long serialVersionUID = 1L;

   private final String input;

   public JoltParseException(Exception cause, String input) {
      super("cannot parse: " + input, cause);
      this.input = input;
   }

   public String getInput() {
      return input;
   }
}
