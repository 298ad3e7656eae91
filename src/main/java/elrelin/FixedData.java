package elrelin;

/**
 * The fixed income parts of a bond's security definition.
 */
public final class FixedData {

    private FixedData() {
    }

    /**
     * How a bond matures, as its definition names it (such as a call or a put schedule); the
     * maturity column's tooltip shows it with the bond's alias and risk level.
     */
    public static final class MaturityType {

        private final String text;

        public MaturityType(String text) {
            this.text = text == null ? "" : text;
        }

        /** The type's text, then the alias in brackets and the risk level, each when known. */
        public String tagToDisplay(String alias, int riskLevel) {
            StringBuilder sb = new StringBuilder(text);
            if (alias != null && !alias.isEmpty()) {
                sb.append(" (").append(alias).append(')');
            }
            if (riskLevel > 0) {
                sb.append(", ").append(riskLevel);
            }
            return sb.toString();
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
