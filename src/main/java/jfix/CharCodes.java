/*
 * Named char constants for several decimal digits and upper-case letters; each value is the
 * character its name spells, and they are listed in no numeric order.
 */
package jfix;

public class CharCodes {
	public static final char DIGIT_0 = '0';

	public static final char DIGIT_2 = '2';

	public static final char DIGIT_1 = '1';

	public static final char DIGIT_8 = '8';

	public static final char DIGIT_4 = '4';

	public static final char DIGIT_3 = '3';

	public static final char DIGIT_5 = '5';

	public static final char DIGIT_6 = '6';

	public static final char LETTER_A = 'A';

	public static final char LETTER_D = 'D';

	public static final char LETTER_C = 'C';

	public static final char LETTER_E = 'E';
}
