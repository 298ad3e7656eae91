package feature.bot.statemachine;

import feature.bot.RequestSender;

class EightLimitStateHandler extends RequestSender {
    final BotManager owner;

    EightLimitStateHandler(BotManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected int getLimit() {
        return 8;
    }
}
