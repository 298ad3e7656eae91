package jclient;

/**
 * The client's command processor. Its evaluator works out the arithmetic of a command line:
 * numbers, + - * / ^, unary minus and parentheses.
 */
public class CommandProcessor {

    private final Evaluator evaluator = new Evaluator();

    public Evaluator getEvaluator() {
        return evaluator;
    }

    public static class Evaluator {

        /** The value of the expression as text, or what is wrong with it. */
        public String evaluate(String expression) {
            try {
                Parser parser = new Parser(expression == null ? "" : expression);
                double value = parser.sum();
                if (parser.pos < parser.text.length()) {
                    throw new IllegalArgumentException("unexpected '" + parser.text.charAt(parser.pos) + "' at " + parser.pos);
                }
                return value == Math.rint(value) && !Double.isInfinite(value) && value >= Long.MIN_VALUE && value < Long.MAX_VALUE ? Long.toString((long) value) : Double.toString(value);
            } catch (IllegalArgumentException e) {
                return "error: " + e.getMessage();
            }
        }
    }

    private static class Parser {
        final String text;
        int pos;

        Parser(String text) {
            this.text = text.replace(" ", "");
        }

        boolean eat(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        double sum() {
            double value = product();
            while (true) {
                if (eat('+')) {
                    value += product();
                } else if (eat('-')) {
                    value -= product();
                } else {
                    return value;
                }
            }
        }

        double product() {
            double value = power();
            while (true) {
                if (eat('*')) {
                    value *= power();
                } else if (eat('/')) {
                    value /= power();
                } else {
                    return value;
                }
            }
        }

        double power() {
            double base = unary();
            return eat('^') ? Math.pow(base, power()) : base;
        }

        double unary() {
            if (eat('-')) {
                return -unary();
            }
            if (eat('+')) {
                return unary();
            }
            if (eat('(')) {
                double value = sum();
                if (!eat(')')) {
                    throw new IllegalArgumentException("missing ')' at " + pos);
                }
                return value;
            }
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            if (start == pos) {
                throw new IllegalArgumentException(pos < text.length() ? "unexpected '" + text.charAt(pos) + "' at " + pos : "missing number at " + pos);
            }
            try {
                return Double.parseDouble(text.substring(start, pos));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad number " + text.substring(start, pos));
            }
        }
    }
}
