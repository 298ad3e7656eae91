/*
 * Optional sort settings read from JSON. parseArgs reads "direction" and "sort.field" into enums
 * through TimeJsonParsers.parseEnum. The getters fall back to DESCENDING and MARKET_VALUE when a
 * value is unset, and isDefault reports whether both are unset. The static fieldOf, directionOf
 * and parseInto give the package access to the private methods.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.nlp.TimeJsonParsers;

class SortingOptions
{
    private BotAccountCommand.SortingDirection direction;
    private BotAccountCommand.AccountDataField field;

    private SortingOptions()
    {
    }

    private BotAccountCommand.SortingDirection getDirection()
    {
        int[] flags = BotCommand.flags();
        SortingOptions thisx = this;

        if (flags == null) {
            if (thisx.direction == null) {
                return BotAccountCommand.SortingDirection.DESCENDING;
            }

            thisx = this;
        }

        return thisx.direction;
    }

    private BotAccountCommand.AccountDataField getField()
    {
        int[] flags = BotCommand.flags();
        SortingOptions thisx = this;
        if (flags == null) {
            if (thisx.field == null) {
                return BotAccountCommand.AccountDataField.MARKET_VALUE;
            }

            thisx = this;
        }

        return thisx.field;
    }

    private void parseArgs(org.json.JSONObject json)
        throws BotException
    {
        int[] flags = BotCommand.flags();

        if (flags != null) {
            return;
        }

        // A null object leaves both settings unset, so the getters return their defaults.
        if (json == null) {
            return;
        }

        // Direction is parsed first; if it throws BotException, the field is not parsed.
        parseDirection(json);
        parseField(json);
    }

    private void parseDirection(org.json.JSONObject json)
        throws BotException
    {
        this.direction = TimeJsonParsers.parseEnum("direction", BotAccountCommand.SortingDirection.values(),
            json);
    }

    private void parseField(org.json.JSONObject json)
        throws BotException
    {
        this.field = TimeJsonParsers.parseEnum("sort.field", BotAccountCommand.AccountDataField.values(),
            json);
    }

    public boolean isDefault()
    {
        int[] flags = BotCommand.flags();

        SortingOptions thisx = this;
        if (flags == null) {
            if (thisx.direction != null) {
                return false;
            }

            thisx = this;
        }

        // For example, with direction unset and field set to MARKET_VALUE the result is false,
        // even though that matches the getter's default.
        if (thisx.field == null)
            return true;
        return false;
    }

    SortingOptions(PnlSubscriptionCommand unused)
    {
        this();
    }

    static BotAccountCommand.AccountDataField fieldOf(SortingOptions options) {
        return options.getField();
    }

    static BotAccountCommand.SortingDirection directionOf(SortingOptions options) {
        return options.getDirection();
    }

    static void parseInto(SortingOptions options, org.json.JSONObject json) throws BotException {
        options.parseArgs(json);
    }
}
