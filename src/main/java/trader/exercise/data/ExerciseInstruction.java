/*
 * Parses one comma- or semicolon-separated exercise line into the inherited request fields. The
 * constructor picks the short or long layout by token count, and parseLine then runs
 * parseInstruction, the layout-specific fields and parseSmartOption in that order on one shared
 * tokenizer, so each step consumes the tokens the next one expects. Any failed step returns early
 * and leaves resultCode untouched.
 */
package trader.exercise.data;

import java.util.StringTokenizer;

import jclient.ClientApp;

import jfix.FixOptionExercise;
import jfix.PutCallCodes;

import jutils.AccountNumberParser;
import jutils.Log;

import trader.common.tag.TagType;

public class ExerciseInstruction extends ExerciseRequest {

    public ExerciseInstruction(String line) {
        StringTokenizer st = new StringTokenizer(line, ",;");
        // countTokens is read before any token is consumed, so it is the full field count. A count
        // matching neither entry of ACCEPTED_CODES leaves the object unparsed.
        if (st.countTokens() == ACCEPTED_CODES[0]) {
            parseLine(st, line, 0);
        }
        else if (st.countTokens() == ACCEPTED_CODES[1]) {
            parseLine(st, line, 1);
        }
    }

    private void parseLine(StringTokenizer st, String line, int smartExercise) {
        if (!parseInstruction(st, line)) {
            return;
        }
        if (smartExercise == 0) {
            // short form: a single identifier instead of the full contract fields
            account = st.nextToken().toUpperCase().trim();
            // StringTokenizer never returns an empty token between adjacent delimiters, so this
            // only rejects a field made of spaces.
            if (account.length() == 0) {
                return;
            }
        }
        else {
            symbol = st.nextToken().toUpperCase().trim();
            price = AccountNumberParser.parseDouble(st.nextToken().trim());
            // AccountNumberParser.parseDouble signals a parse failure with Double.MAX_VALUE.
            if (price == Double.MAX_VALUE) {
                return;
            }
            String tempString = st.nextToken().trim();
            // The option right is matched case-insensitively against both the full name and the
            // single letter, first for code '1' and then for '0'; any other text logs a warning
            // and aborts.
            boolean rightMatched = PutCallCodes.toName('1').equalsIgnoreCase(tempString);
            if (!rightMatched) {
                rightMatched = ("" + PutCallCodes.toLetter('1')).equalsIgnoreCase(tempString);
            }
            if (rightMatched) {
                right = '1';
            }
            else {
                rightMatched = PutCallCodes.toName('0').equalsIgnoreCase(tempString);
                if (!rightMatched) {
                    rightMatched = ("" + PutCallCodes.toLetter('0')).equalsIgnoreCase(tempString);
                }
                if (rightMatched) {
                    right = '0';
                }
                else {
                    Log.warn("Unknown option right:" + tempString + " in line:" + line);
                    return;
                }
            }
            currency = st.nextToken().trim();
            // A currency token of 8 or 6 characters is followed by an underlying price, so a
            // 6-character token followed by "101.5" sets underlyingPrice to 101.5. Any other
            // length logs INVALID_FORMAT and aborts.
            if (currency.length() != 8) {
                if (currency.length() == 6) {
                    underlyingPrice = AccountNumberParser.parseDouble(st.nextToken().trim());
                    if (underlyingPrice == Double.MAX_VALUE) {
                        return;
                    }
                }
                else {
                    Log.error(ClientApp.getInstance(), TagType.INVALID_FORMAT.getText());
                    return;
                }
            }
            else {
                underlyingPrice = AccountNumberParser.parseDouble(st.nextToken().trim());
                if (underlyingPrice == Double.MAX_VALUE) {
                    return;
                }
            }
        }
        if (!parseSmartOption(st)) {
            return;
        }
        // resultCode is set to 1 only here, after every step of both layouts has succeeded.
        resultCode = 1;
    }

    private boolean parseInstruction(StringTokenizer st, String line) {
        boolean result = true;
        String tempString = st.nextToken().trim();
        if (FixOptionExercise.EXERCISE.getCode().equalsIgnoreCase(tempString)) {
            fix = FixOptionExercise.EXERCISE;
        }
        else if (FixOptionExercise.ABANDON.getCode().equalsIgnoreCase(tempString)) {
            fix = FixOptionExercise.ABANDON;
        }
        else {
            Log.warn("Unknown instruction:" + tempString + " in line:" + line);
            result = false;
        }
        if (result) {
            // The instruction text is the token right after the exercise or abandon code and must
            // be non-blank after trimming.
            instruction = st.nextToken().trim();
            result = instruction.length() > 0;
        }
        return result;
    }

    private boolean parseSmartOption(StringTokenizer st) {
        boolean result = true;
        status = st.nextToken().toUpperCase().trim();
        // A status of SMART makes this method return false, so such a line never reaches
        // resultCode 1. Any other non-blank status must be followed by a contract count and a
        // YES/NO confirmation.
        if ("SMART".equals(status) == false) {
            if (status.length() == 0) {
                return false;
            }
            contractCount = AccountNumberParser.parseInt(st.nextToken().trim());
            // Integer.MAX_VALUE is the parse-failure value of AccountNumberParser.parseInt.
            if (contractCount == Integer.MAX_VALUE) {
                return false;
            }
            String smartOptionString = st.nextToken().trim();
            // YES and NO are matched case-insensitively; any other confirmation text fails the
            // line and leaves confirmed unchanged.
            if ("YES".equalsIgnoreCase(smartOptionString)) {
                confirmed = true;
            }
            else if ("NO".equalsIgnoreCase(smartOptionString)) {
                confirmed = false;
            }
            else {
                result = false;
            }
        }
        else {
            result = false;
        }
        return result;
    }

}
