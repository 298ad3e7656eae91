/*
 * Formats a double through the decimal formatter, then scans the text and drops every minus sign
 * when no nonzero digit appears.
 */
package jalrotor;

import java.text.FieldPosition;

import jutils.DecimalFormatter;

// Removes the minus sign from values whose formatted digits are all zero, such as "-0.00".
final class NegativeSuppressFormat extends DecimalFormatter {
    NegativeSuppressFormat() {
    }

    @Override
    public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
        StringBuffer value = super.format(number, result, fieldPosition);
        boolean hasNum = false;
        boolean hasMinus = false;

        // The scan stops at the first nonzero digit, so a minus sign matters only when the loop
        // runs to the end: "-0.00" gives "0.00", while "-0.01" is returned unchanged.
        for(int i = 0; i < value.length(); ++i) {
            if (Character.isDigit(value.charAt(i)) && value.charAt(i) != '0') {
                hasNum = true;
                break;
            }

            if (value.charAt(i) == '-') {
                hasMinus = true;
            }
        }

        if (hasNum) {
            return value;
        }

        if (hasMinus) {
            // The stripped text goes into a new buffer, not the one super.format returned.
            StringBuffer temp = new StringBuffer();
            int i = 0;

            while(i < value.length()) {
                if (value.charAt(i) != '-') {
                    temp.append(value.charAt(i));
                }

                ++i;
            }

            return temp;
        } else {
            return value;
        }
    }
}
