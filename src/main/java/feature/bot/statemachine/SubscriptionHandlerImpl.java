package feature.bot.statemachine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.SubscriptionKey;

import rallero.FarmSession;

import trader.common.SubscriptionHandler;

/**
 * Subscribes a DepthBookController's contracts at the market data farm (the top of the book of
 * the quote contracts, BotDepthBook's number of levels of the depth contracts), hands them to the
 * controller for its state poll, and has it build its bid and ask rows for the contract.
 */
class SubscriptionHandlerImpl implements SubscriptionHandler {
    final DepthBookController owner;
    private final List<SubscriptionKey> keys = new ArrayList<>();

    SubscriptionHandlerImpl(DepthBookController owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(Instrument2 contract, Set<Instrument2> depthContracts, Set<Instrument2> quoteContracts) {
        unsubscribe();
        DepthBookController.setContract(owner, contract);
        DepthBookController.setContractsA(owner, depthContracts);
        DepthBookController.setContractsB(owner, quoteContracts);
        FarmSession farm = ClientApp.getInstance().getMarketDataFarm();
        for (Instrument2 item : quoteContracts) {
            keys.add(farm.subscribe(item, MarketDataType.TOP));
        }
        for (Instrument2 item : depthContracts) {
            keys.add(farm.subscribe(item, MarketDataType.DEEP, BotDepthBook.getMaxDepthRows()));
        }
        DepthBookController.buildRowsFor(owner, contract, contract, depthContracts, quoteContracts, owner.getAskRecords(), owner.getBidRecords());
    }

    @Override
    public void unsubscribe() {
        if (keys.isEmpty()) {
            return;
        }
        FarmSession farm = ClientApp.getInstance().getMarketDataFarm();
        for (SubscriptionKey key : keys) {
            farm.unsubscribe(key);
        }
        keys.clear();
    }
}
