package feature.mt.shared;

import java.nio.charset.StandardCharsets;

/**
 * The news service's body encoding: bytes travel as a count-prefixed text of signed values, such
 * as "3#+1-2+3".
 */
public final class ByteCodec {

  private ByteCodec() {
  }

  /** The bytes that the encoded body stands for. */
  public static byte[] decode(byte[] body) {
    final byte[] bytes = new SignedDigitEncoder(new String(body, StandardCharsets.US_ASCII)).getBytes();
    return bytes == null ? new byte[0] : bytes;
  }
}
