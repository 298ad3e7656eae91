package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.nlp.FeatureToggles;
import feature.bot.statemachine.commands.BotAccountCommand.AccountDataField;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The parameters of a withdraw (account values) request: the values asked for, in order, and the
 * account or model the request names, if any.
 */
class WithdrawModel extends FeatureToggles {
    private final List<AccountDataField> fields = new ArrayList<>();
    private AccountSpec account;
    private boolean defaultsApplied;

    /** Reads "fields" (value names; unknown ones are skipped), "account" and "model". */
    @Override
    public void parseParameters(JSONObject json) throws BotException {
        fields.clear();
        JSONArray names = json.optJSONArray("fields");
        if (names != null) {
            for (int i = 0; i < names.length(); i++) {
                String name = names.optString(i).toUpperCase();
                for (AccountDataField field : AccountDataField.values()) {
                    if (field.name().equals(name) && !fields.contains(field)) {
                        fields.add(field);
                    }
                }
            }
        }
        String id = json.optString("account", null);
        account = id == null ? null : new AccountSpec(id, json.optString("model", null));
    }

    /** The values to show; the command fills and clears this list in place. */
    public List<AccountDataField> getFields() {
        return fields;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public boolean hasAccountOptions() {
        return account != null;
    }

    public boolean isGroupOrModel() {
        return account != null && (account.isGroup() || account.isModel());
    }

    /** Set when the request named no values and the command showed its default set. */
    public void setDefaultsApplied(boolean defaultsApplied) {
        this.defaultsApplied = defaultsApplied;
    }
}
