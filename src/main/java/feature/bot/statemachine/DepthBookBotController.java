package feature.bot.statemachine;

class DepthBookBotController extends DepthBookController {
    final LayoutHelper owner2;

    DepthBookBotController(LayoutHelper owner2) {
        super(owner2);
        this.owner2 = owner2;
    }

    @Override
    public void onAllSubscriptionStatesKnown() {
        LayoutHelper.setLoading(this.owner2, false);
    }
}
