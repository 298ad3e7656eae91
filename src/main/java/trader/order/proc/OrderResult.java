package trader.order.proc;

/**
 * The user's answer to a dialog of the order process: the text of the answer given.
 */
public class OrderResult {
    private final String answer;

    public OrderResult(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public String toString() {
        return "OrderResult: " + answer;
    }
}
