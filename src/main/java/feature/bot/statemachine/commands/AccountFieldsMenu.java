/*
 * Builds an account-fields menu and sends it through the activity once both a partition filter and
 * an account data source have been supplied. setFilter and setAccount each store their value and
 * call update, which returns early while either is missing, then uses the started flag so that
 * only the first complete call builds and sends the menu. Each field of the parent's NLP command
 * is formatted by addField and formatField, either from the account's key-value amounts or from
 * the field's ValueFormatter over the filter. Buttons and the shared warning list are attached
 * before sending.
 */
package feature.bot.statemachine.commands;

import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotButton;
import feature.bot.ui.BotContent;
import feature.partitions.PartitionValues;

import jalrotor.KeyValuePair;
import jalrotor.base.AmountValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientApp;

import trader.cm.AccountDataSource;
import trader.common.tag.TagType;

class AccountFieldsMenu
{
    private final Activity machine;
    /**
     * Warnings added to the menu after it is rendered. The list is stored as passed, so warnings
     * the caller adds before the menu is built are still included.
     */
    private final List<CommandWarning> entries;
    private PartitionValues filter;
    private AccountDataSource account;
    /**
     * Flipped once by compareAndSet in update, so the menu goes out a single time even if the
     * setters run again or on different threads.
     */
    private AtomicBoolean started;
    final WithdrawCommand parent;

    private AccountFieldsMenu(WithdrawCommand parent, Activity machine, List<CommandWarning> entries)
    {
        this.parent = parent;
        this.started = new AtomicBoolean();
        this.machine = machine;
        this.entries = entries;
    }

    void setFilter(PartitionValues filter)
    {
        this.filter = filter;

        update();
    }

    void setAccount(AccountDataSource account)
    {
        this.account = account;

        update();
    }

    // Builds the menu once, as soon as both the filter and the account are known.
    private void update()
    {
        int[] flags = BotCommand.flags();
        AccountFieldsMenu thisx = this;

        if (flags == null) {
            if (thisx.filter == null) {
                return;
            }

            thisx = this;
        }

        if (flags == null) {
            if (thisx.account == null) {
                return;
            }

            thisx = this;
        }

        // Later calls, including ones that replace the filter or account, fall through here
        // without rebuilding or resending the menu.
        if (thisx.started.compareAndSet(false, true)) {
            // A LinkedHashMap keeps the fields in the NLP command's order, and that order becomes
            // the menu's row order.
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();

            this.parent.getNlpCommand().getFields().forEach(field -> addField(hashMap, field));

            BotContent menu = this.machine.getMessageFactory().create(hashMap);
            List<BotButton> buttons = new ArrayList<>();
            boolean accountOptions = this.parent.getNlpCommand().hasAccountOptions();

            // With account options only MAIN_BUTTON is offered; otherwise EXTRA_BUTTON comes
            // first, then MAIN_BUTTON.
            if (flags == null) {
                if (accountOptions) {
                    buttons.add(BotButton.MAIN_BUTTON);

                    if (flags != null) {
                        buttons.add(BotButton.EXTRA_BUTTON);
                        buttons.add(BotButton.MAIN_BUTTON);
                    }
                } else {
                    buttons.add(BotButton.EXTRA_BUTTON);
                    buttons.add(BotButton.MAIN_BUTTON);
                }
            }

            menu.renderContent(this.machine.buildView(new ArrayList<>(buttons)));

            for (CommandWarning entry : this.entries) {
                menu.addWarning(entry);

                if (flags != null) {
                    return;
                }

                if (flags != null) {
                    break;
                }
            }

            this.machine.send(menu);
        }
    }

    /**
     * A field that has a key from _access$600 is looked up in the account's values and formatted
     * as an AmountValue. If the key is present but has no KeyValuePair, the default label comes
     * back and the formatter is not consulted. A field without a key uses its ValueFormatter, or
     * the default label when it has none.
     */
    private String formatField(BotAccountCommand.AccountDataField field)
    {
        int[] flags = BotCommand.flags();
        int[] flags0 = flags;
        String value = TagType.DEFAULT_VALUE.getLabel();

        if (flags0 == null) {
            if (BotAccountCommand.AccountDataField._access$600(field) != null) {
                KeyValuePair till = this.account.getValues().get(BotAccountCommand.AccountDataField._access$600(field));

                if (till != null) {
                    // Combines the raw value and its currency with the client's number format to
                    // build the display string.
                    value = new AmountValue(till.getValue(), till.getCurrency(), ClientApp
                        .getNumberFormat()).toString();
                }

                if (flags0 == null) {
                    return value;
                }
            }
        }

        ValueFormatter formatter = BotAccountCommand.AccountDataField._access$700(field);

        if (flags0 == null) {
            if (formatter == null) {
                return value;
            }

            formatter = BotAccountCommand.AccountDataField._access$700(field);
        }

        // Relies on filter being non-null, which update ensures before any field is formatted.
        value = formatter.format(this.filter);

        return value;
    }

    /**
     * Skips fields that are not applicable to account data. The title is the map key, so a second
     * field with the same title replaces the first one's value but keeps the first one's position.
     */
    private void addField(Map<String, String> fields, BotAccountCommand.AccountDataField field)
    {
        int[] flags = BotCommand.flags();

        BotAccountCommand.AccountDataField current = field;

        if (flags == null) {
            if (!current.isApplicableToAccountData()) {
                return;
            }

            current = field;
        }

        fields.put(current.getTitle(), formatField(field));
    }

    /**
     * The extra parameter is ignored; this constructor only delegates to the private one.
     */
    AccountFieldsMenu(WithdrawCommand parent, Activity machine, List entries, PnlSubscriptionCommand unused
        )
    {
        this(parent, machine, entries);
    }
}
