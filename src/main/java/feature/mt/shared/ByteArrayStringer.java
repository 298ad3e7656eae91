package feature.mt.shared;

/** converts a byte array into a count-prefixed stream of signed byte values,
 * such as "3#+1-2+3".
 */

  class ByteArrayStringer {
  private final StringBuffer buffer;
  
  public ByteArrayStringer(byte[] bytes) {
    int length = bytes == null ? 0 : bytes.length;
    
    buffer = new StringBuffer(length + "#");
    
    for (int i = 0; i < length; i++) {
      int b = bytes[i];
      // Negatives already print '-', so only non-negatives need '+'. Every value then begins with
      // a sign the encoder splits on. Null gives "0#".
      if (b >= 0) {
        buffer.append("+");
      }
      buffer.append(b);
    }
  }

  @Override
  public String toString() {
    return buffer.toString();
  }
}
