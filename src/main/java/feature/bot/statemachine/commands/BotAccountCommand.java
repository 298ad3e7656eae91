package feature.bot.statemachine.commands;

/**
 * What the bot's account commands ask for: the account values they show and the direction that
 * their lists are sorted in.
 */
public class BotAccountCommand {

    private BotAccountCommand() {
    }

    /**
     * The account values that an answer can show: under its title, read from the account's values
     * by its tag key, or else formatted from the partition's P&L by its formatter. A field with a
     * column id adds that column to a position list (-1: none).
     */
    public enum AccountDataField {
        MARKET_VALUE("Market Value", null, -1),
        AVAILABLE_TO_WITHDRAW("Cash to Withdraw", null, -1),
        CURRENT_AVAILABLE_FUNDS("Current Available Funds", "AvailableFunds", -1),
        PNL("P&L", null, -1);

        private final String title;
        private final String key;
        private final int columnId;

        AccountDataField(String title, String key, int columnId) {
            this.title = title;
            this.key = key;
            this.columnId = columnId;
        }

        public String getTitle() {
            return title;
        }

        public int columnId() {
            return columnId;
        }

        /** The withdrawal amount comes from a withdrawal request, not from the account's data. */
        public boolean isApplicableToAccountData() {
            return this != AVAILABLE_TO_WITHDRAW;
        }

        /**
         * The formatter of the positions' market value for MARKET_VALUE, of the realized and
         * unrealized P&L for PNL; null for the others.
         */
        ValueFormatter getFormatter() {
            return this == MARKET_VALUE ? WithdrawCommand.getPositionFormatter() : this == PNL ? WithdrawCommand.getTotalFormatter() : null;
        }

        /** The field's tag key in the account's values. */
        static String _access$600(AccountDataField field) {
            return field.key;
        }

        static ValueFormatter _access$700(AccountDataField field) {
            return field.getFormatter();
        }
    }

    public enum SortingDirection {
        ASCENDING,
        DESCENDING
    }
}
