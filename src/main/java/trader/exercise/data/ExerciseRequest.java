/*
 * Carries one option exercise request and its result code. toString renders it as one
 * semicolon-separated line, taking the instruction form when an instruction is present, and ends
 * with the localized message for the result code. Fields are protected, and setResultCode is the
 * only setter.
 */
package trader.exercise.data;

import jfix.FixOptionExercise;
import jfix.FixRight;

import ji18n.Language;

/**
 * An option exercise request with its input fields and result code.
 */
public class ExerciseRequest {

    /**
     * These codes double as indexes into RESULT_MESSAGES, so they must stay 0 through 8 in the
     * same order as that array.
     */
    public static final int CODE_INVALID_INPUT = 0;
    public static final int CODE_VALID_INPUT = 1;
    public static final int CODE_INVALID_ACCT = 2;
    public static final int CODE_NO_SUCH_PRODUCT = 3;
    public static final int CODE_IGNORED_OTM = 4;
    public static final int CODE_IGNORED_ITM = 5;
    public static final int CODE_SUBMITTED = 6;
    public static final int CODE_EXER_REJECTED = 7;
    public static final int CODE_UNABLE_MONEYNESS = 8;
    private static final String KEY_INVALID_INPUT = "Invalid_Input";
    private static final String KEY_VALID_INPUT = "Valid_Input";
    private static final String KEY_INVALID_ACCT = "Invalid_Acct";
    private static final String KEY_NO_SUCH_PRODUCT = "No_Such_Product";
    private static final String KEY_IGNORED_OTM = "Ignored_Not_In_The_Money";
    private static final String KEY_IGNORED_ITM = "Ignored_In_The_Money";
    private static final String KEY_SUBMITTED = "Submitted";
    private static final String KEY_EXER_REJECTED = "Exer_Rejected";
    private static final String KEY_UNABLE_MONEYNESS = "Unable_To_Extract_Moneyness";
    /**
     * Messages are fetched through Language once, when the class initialises, and the array keeps
     * those strings afterwards.
     */
    private static final String[] RESULT_MESSAGES = {
            Language.get(KEY_INVALID_INPUT),
            Language.get(KEY_VALID_INPUT),
            Language.get(KEY_INVALID_ACCT),
            Language.get(KEY_NO_SUCH_PRODUCT),
            Language.get(KEY_IGNORED_OTM),
            Language.get(KEY_IGNORED_ITM),
            Language.get(KEY_SUBMITTED),
            Language.get(KEY_EXER_REJECTED),
            Language.get(KEY_UNABLE_MONEYNESS)
    };

    protected static final String YES_TEXT = "YES";
    protected static final String NO_TEXT = "NO";

    protected static final int FLAG_FALSE = 0;
    protected static final int FLAG_TRUE = 1;

    protected static final int[] ACCEPTED_CODES =
            new int[]{6, 10};

    protected FixOptionExercise fix;
    protected String account;
    protected String symbol;
    protected double price;
    protected double underlyingPrice;
    protected char right;
    protected String currency;
    protected String instruction;
    protected String status;
    protected int contractCount;
    protected boolean confirmed;
    protected int resultCode = CODE_INVALID_INPUT;

    public FixOptionExercise getFix() {
        return fix;
    }

    public String getAccount() {
        return account;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getPrice() {
        return price;
    }

    public double getUnderlyingPrice() {
        return underlyingPrice;
    }

    public char getRight() {
        return right;
    }

    public String getCurrency() {
        return currency;
    }

    public String getInstruction() {
        return instruction;
    }

    public boolean hasInstruction() {
        return (instruction != null);
    }

    public String getStatus() {
        return status;
    }

    public int getContractCount() {
        return contractCount;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Result code of this request - 0 means invalid input
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int code) {
        resultCode = code;
    }

    private static final String SEPARATOR = ";";

    @Override
    public String toString() {
        StringBuffer line = new StringBuffer();
        // Without a FIX message the line still starts with an empty field, so the field positions
        // do not shift.
        if (fix != null)
            line.append(fix.getText());
        line.append(SEPARATOR);

        // A null string such as a missing account is appended as the text null.
        line.append(account);
        line.append(SEPARATOR);

        // For example, with no FIX message, account U1, instruction X, status S, count 2,
        // confirmed and code 6, this gives ";U1;X;S;2;YES (" plus the Submitted message and ")".
        if (hasInstruction()) {
            line.append(instruction);
            line.append(SEPARATOR);
        } else {
            line.append(symbol);
            line.append(SEPARATOR);

            line.append(price);
            line.append(SEPARATOR);

            line.append(FixRight.toText(getRight()));
            line.append(SEPARATOR);

            line.append(currency);
            line.append(SEPARATOR);

            line.append(underlyingPrice);
            line.append(SEPARATOR);
        }

        line.append(status);
        line.append(SEPARATOR);

        line.append(contractCount);
        line.append(SEPARATOR);

        // The flag is the last field, with no trailing separator before the parenthesised message.
        line.append(confirmed ? YES_TEXT : NO_TEXT);

        line.append(" (");
        // A code outside 0 to 8 throws ArrayIndexOutOfBoundsException here.
        line.append(RESULT_MESSAGES[resultCode]);
        line.append(")");

        return line.toString();
    }

}
