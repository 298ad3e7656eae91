package ixnorel;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the fields of one API message: each field is UTF-8 text ended by a zero byte.
 */
public class MessageReader
{
  private final InputStream in;
  
  public MessageReader(InputStream in)
  {
    this.in = in;
  }
  
  /**
   * The next field; an empty field is an empty string.
   */
  public String readString()
    throws IOException
  {
    ByteArrayOutputStream field = new ByteArrayOutputStream();
    int b;
    while ((b = in.read()) != 0)
    {
      if (b < 0) {
        throw new EOFException("Message ends inside a field");
      }
      field.write(b);
    }
    return new String(field.toByteArray(), StandardCharsets.UTF_8);
  }
  
  /**
   * The next field as a number; an empty field reads as 0, any other text throws
   * NumberFormatException.
   */
  public int readInt()
    throws IOException
  {
    String field = readString().trim();
    return field.isEmpty() ? 0 : Integer.parseInt(field);
  }
}
