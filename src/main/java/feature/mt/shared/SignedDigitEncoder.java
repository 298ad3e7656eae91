/*
 * Parses the count-prefixed signed text into a byte array in one pass inside the constructor:
 * digits before '#' size the array, and each '+' or '-' writes the pending number with the sign
 * set by the previous marker.
 */
package feature.mt.shared;

/** converts a count-prefixed stream of signed byte values, such as
 * "3#+1-2+3", into a byte array
 */

class SignedDigitEncoder {
  private int sign = 1;
  private StringBuffer digits;
  private byte[] bytes = null;
  private int index;

  private void allocateBytes() {
    bytes = new byte[parseDigits()];
  }

  private void appendChar(char c) {
    digits.append(c);
  }

  private void resetDigits() {
    digits = new StringBuffer();
  }

  byte[] getBytes() {
    return bytes;
  }

  public SignedDigitEncoder(String unsignedDigits) {
    if (unsignedDigits == null) {
      bytes = new byte[0];
      return;
    }
    digits = new StringBuffer();
    char[] chars = unsignedDigits.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      // Example "3#+1-2+3": '#' allocates 3 bytes, then '-' writes 1, '+' writes -2, and the final
      // flush writes 3.
      if (chars[i] == '#') {
        allocateBytes();
        resetDigits();
      } else if (chars[i] == '+') {
        flushAndSetSign(1);
      } else if (chars[i] == '-') {
        flushAndSetSign(-1);
      } else {
        appendChar(chars[i]);
      }
    }
    flushAndSetSign(1);
  }

  private void flushAndSetSign(int newSign) {
    if (digits.length() != 0) {
      int value = parseDigits() * sign;
      // Values outside -128..127 keep only their low eight bits.
      bytes[index++] = (byte) value;
      digits = new StringBuffer();
    }
    sign = newSign;
  }

  private int parseDigits() {
    return Integer.parseInt(digits.toString());
  }
}
