/*
 * Depth book controller that clears the owning BotDepthBook's loading flag once every subscription
 * state is known.
 */
package feature.bot.statemachine;

class DepthBookBotController extends DepthBookController {
    final BotDepthBook owner2;

    DepthBookBotController(BotDepthBook owner2) {
        super(owner2);
        this.owner2 = owner2;
    }

    @Override
    public void onAllSubscriptionStatesKnown() {
        BotDepthBook.setLoading(this.owner2, false);
    }
}
