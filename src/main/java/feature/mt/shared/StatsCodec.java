/*
 * Static helpers for moving query statistics as text: packLines and unpackLines swap newlines for
 * a header of offsets and back, gzip and gunzip compress strings, encodeRecord and addRecords
 * flatten query records and timing into pipe-delimited fields and Properties, and the remaining
 * methods convert bytes to signed-digit text and read length-prefixed strings from a
 * DataInputStream. packLines relies on writeIntHeader and unpackLines on readIntHeader, which
 * share one eight-byte layout. No method keeps state between calls.
 */
package feature.mt.shared;

import feature.mt.shared.reuters.TimingStats;
import feature.mt.shared.reuters.QueryRecord;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jutils.Log;

import twslaunch.jutils.StringSink;

public class StatsCodec {

  // line packing
  
  private final static int HEADER_SIZE = 8;
  
  /* Replaces each newline with 0 and prefixes the result with a header block:
   * the line count, then the offset of each replaced newline, each int spread
   * over HEADER_SIZE bytes. */
  public static byte[] packLines(byte[] lines) {
    // Headers start at 1024 bytes; writeIntHeader returns a larger copy when needed, so its result
    // must be reassigned each time.
    byte[] headers = new byte[1024];
    // Slot 0 is reserved for the line count, which is only known after the scan and so is written
    // last.
    int size = HEADER_SIZE;
    int n = 0;
    
    for (int i = 0; i < lines.length; i++) {
      if (lines[i] != '\n') continue;
      
      // The caller's array is modified in place.
      lines[i] = 0;
      
      headers = StatsCodec.writeIntHeader(headers, size, i);
      size += HEADER_SIZE;
      
      ++n;
    }
    
    headers = StatsCodec.writeIntHeader(headers, 0, n);
    
    // Example: "a\nb\n" gives n=2, offsets 1 and 3, a 24-byte header and a 28-byte result.
    byte[] result = new byte[size + lines.length];
    System.arraycopy(headers, 0, result, 0, size);
    System.arraycopy(lines, 0, result, size, lines.length);
    
    return result;
  }
  
  public static byte[] writeIntHeader(byte[] array, int o, int n) {
    if (o + HEADER_SIZE > array.length) {
      // Grows by 1024 bytes, enough for the eight bytes one call writes.
      byte newArray[] = new byte[array.length + 1024];
      System.arraycopy(array, 0, newArray, 0, array.length);
      array = newArray;
    }
    // Each of the four bytes of n, high first, goes to an even position; the odd positions are
    // written as zero.
    array[o+0] = (byte) ((n >>>24)&0xFF);
    array[o+1] = (byte) ((n >>>16)&0x00);
    array[o+2] = (byte) ((n >>>16)&0xFF);
    array[o+3] = (byte) ((n >>>16)&0x00);
    array[o+4] = (byte) ((n >>>8)&0xFF);
    array[o+5] = (byte) ((n >>>8)&0x00);
    array[o+6] = (byte) ((n >>>0)&0xFF);
    array[o+7] = (byte) ((n >>>0)&0x00);
    return array;
  }
  
  public static byte[] unpackLines(byte[] headers) {
    if (headers.length < HEADER_SIZE) {
      throw new IllegalArgumentException("missing line header");
    }
    int n = readIntHeader(headers, 0);
    // The count plus n offsets take 8*(1+n) bytes, so n must be below length/8 for the header to
    // fit.
    if (n < 0 || n >= headers.length / HEADER_SIZE) {
      throw new IllegalArgumentException("invalid line count: " + n);
    }
    byte[] newBuffer = new byte[headers.length - HEADER_SIZE * (1+n)];
    System.arraycopy(headers, HEADER_SIZE * (1+n), newBuffer, 0, newBuffer.length);
    
    for (int i = 0; i < n; i++) {
      int location = readIntHeader(headers, (i+1)*HEADER_SIZE);
      // Offsets index the payload, matching positions in the array that packLines was given.
      if (location < 0 || location >= newBuffer.length) {
        throw new IllegalArgumentException("invalid line offset: " + location);
      }
      newBuffer[location] = (byte) '\n';
    }
    
    return newBuffer;
  }
  
  public static int readIntHeader(byte[] headers, int at) {
    // The masks drop the sign extension of negative bytes; only the even positions are read.
    int  b3h = (0xFF000000) & (headers[at+0] << 24); 
    int  b2h = (0x00FF0000) & (headers[at+2] << 16); 
    int  b1h = (0x0000FF00) & (headers[at+4] << 8); 
    int  b0h = (0x000000FF) & (headers[at+6]);
      
    return b0h + b1h + b2h + b3h;
  }

  // utilities

  public static final String FIELD_SEPARATOR = "|";
  /**
   * A bare pipe means alternation in a regex, so the character class matches it literally.
   */
  public static final String FIELD_SEPARATOR_REGEX = "[|]";
  public static final int BUFFER_SIZE = 256;
  

  public static void forEachPipeToken(String line, StringSink receiver) {
    forEachToken(line, FIELD_SEPARATOR, receiver);
  }

  public static void forEachToken(String line, String fieldSeparator, StringSink receiver) {
    // StringTokenizer skips empty tokens, so "a||b" delivers only "a" and "b".
    StringTokenizer st = new StringTokenizer(line, fieldSeparator, false);
    while (st.hasMoreTokens()) {
      receiver.accept(st.nextToken());
    }
  }

  public static byte[] gzip(String s) {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      GZIPOutputStream gos = new GZIPOutputStream(baos);
      // Uses the platform default charset, as gunzip does when decoding.
      byte[] bytes = s.toString().getBytes();
      gos.write(bytes, 0, bytes.length);
      // Closing writes the gzip trailer, which must happen before the bytes are read out; on
      // IOException the error is logged and null returned.
      gos.close();
      gos.flush();
      return baos.toByteArray();
    } catch (IOException x) {
      Log.error(x);
      return null;
    }
  }

  public static String gunzip(byte[] compressed) {
    try {
      ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
      GZIPInputStream gis = new GZIPInputStream(bais);
      BufferedInputStream bis = new BufferedInputStream(gis);
      ByteArrayOutputStream sb = new ByteArrayOutputStream();
      int n;
      byte[] buf = new byte[BUFFER_SIZE];

      // Reads in BUFFER_SIZE chunks until the decompressed stream ends; any exception, such as bad
      // gzip data, is logged and yields null.
      while ((n = bis.read(buf)) != -1) {
        sb.write(buf, 0, n);
      }
      return new String(sb.toByteArray());
    } catch (Exception x) {
      Log.error(x);
      return null;
    }
  }

  // encoding
  
  public static String encodeRecord(QueryRecord qr) {
    StringBuilder sb = new StringBuilder();
    String title = qr.getTitle();
    // Pipes in the title become spaces so they cannot split fields, and a title rejected by
    // Log.isNotEmpty becomes one space so the field stays nonempty for a tokenizer that skips
    // empty tokens.
    if (Log.isNotEmpty(title)) {
      title = qr.getTitle().replaceAll(FIELD_SEPARATOR_REGEX, " ");
    } else {
      title = " ";
    }
    sb.append(title).append(FIELD_SEPARATOR);
    sb.append(qr.getSource()).append(FIELD_SEPARATOR);
    sb.append(qr.getType()).append(FIELD_SEPARATOR);
    sb.append(qr.getCode()).append(FIELD_SEPARATOR);
    sb.append(qr.isFlagged() ? 1 : 0).append(FIELD_SEPARATOR);
    sb.append(Log.format(qr.getTimestamp())).append(FIELD_SEPARATOR);

    // Example: title "a|b" and ids 5, 6 give "a b|source|type|code|flag|time|5|6|", with a
    // separator after every field including the last.
    int[] ids = qr.getIds();
    for (int i = 0, length = ids.length; i < length; i++) {
      sb.append(ids[i]).append(FIELD_SEPARATOR);
    }
    return sb.toString();
  }

  // property exposure
  
  public static Properties addRecords(Properties p, Iterable<? extends QueryRecord> records, TimingStats ts) {
    // Records are keyed h:0, h:1, ... in iteration order, and the given Properties is filled and
    // returned.
    int counter = 0;
    for (Iterator<? extends QueryRecord> iterator = records.iterator(); iterator.hasNext();) {
      QueryRecord qr = (QueryRecord) iterator.next();
      p.setProperty(keyFor(counter++), qr.getEncoded());
    }
    
    p.setProperty("db_time", Long.toString(ts.getDbTime()));
    p.setProperty("data_time", Long.toString(ts.getDataTime()));
    p.setProperty("db_conn_time", Long.toString(ts.getDbConnTime()));
    p.setProperty("pace_time", Long.toString(ts.getPaceTime()));
    p.setProperty("total_time", Long.toString(ts.getTotalTime()));
    p.setProperty("has_more", ts.hasMore() ? "1" : "0");
    
    return p;
  }
  
  // byte conversion
  
  public static byte[] digitsToBytes(String digits) {
    // Inverse of bytesToDigits: "3#+1-2+3" becomes bytes 1, -2, 3.
    return new SignedDigitEncoder(digits).getBytes();
  }
  
  public static String  bytesToDigits(byte[] bytes) {
    // Writes the count, '#', then each byte with an explicit sign, so bytes 1, -2, 3 give
    // "3#+1-2+3".
    return new ByteArrayStringer(bytes).toString();  
  }

  // string conversion
  
  public static String keyFor(int record) {
    return "h:" + record;
  }
  
  public static String readStringChecked(DataInputStream dis, boolean do_end_of_line_check) {
    return readStringFull(dis, do_end_of_line_check, true);
  }
  
  /* Reads an int length followed by that many single-byte characters.
   * With do_end_of_line_check, zero length words are skipped while more data
   * is available. With do_eof_check, the padding after the string up to the
   * next multiple of 4 bytes is skipped. A truncated stream yields the
   * characters read so far. */

  public static String readStringFull(DataInputStream dis, boolean do_end_of_line_check, boolean do_eof_check) {
    // Example with padding: length 5 reads five characters, then three more bytes to reach 8,
    // since the length int is not counted; an IOException other than end of stream returns "".
    StringBuffer sb = new StringBuffer("");
    try {
      int data_length = dis.readInt();

      int available_total = 0;
      outer: while (true) {
        if (do_end_of_line_check) {
          int available = dis.available();
          if (available > 0 && data_length == 0) {
            data_length = dis.readInt();
            continue outer;
          }
        }
        for (int i = 0; i < data_length; i++) {
          sb.append((char) dis.readByte());
          available_total++;
        }
        break;
      }

      if (do_eof_check) {
        while ((available_total % 4) != 0) {
          dis.readByte();
          available_total++;
        }
      }
    } catch (EOFException x) {
    } catch (IOException e) {
      return ("");
    }
    return sb.toString();
  }

  public static String readString(DataInputStream dis) {
    // Same as readStringChecked but without skipping zero-length words.
    return readStringFull(dis, false, true);
  }
}
