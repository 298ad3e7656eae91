package feature.bot.statemachine.commands;

import jalrotor.def.AccountSpec;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import trader.cm.AccountPosition;
import trader.cm.AccountService;

/**
 * Waits for the account's values of a withdraw command: once the position is loaded, it stops
 * listening and hands the position on, once.
 */
class AccountPositionListener implements AccountService.Listener {
    final WithdrawCommand command;
    final Consumer<AccountPosition> afterLoaded;
    final AccountSpec account;
    private final AtomicBoolean done = new AtomicBoolean();

    AccountPositionListener(WithdrawCommand command, Consumer<AccountPosition> afterLoaded, AccountSpec account) {
        this.command = command;
        this.afterLoaded = afterLoaded;
        this.account = account;
    }

    @Override
    public void run() {
        AccountService service = BotCommand.getContext().getAccountService();
        AccountPosition position = service.getPosition(account);
        if (AccountPosition.isLoaded(position) && done.compareAndSet(false, true)) {
            service.unsubscribe(this);
            afterLoaded.accept(position);
        }
    }
}
