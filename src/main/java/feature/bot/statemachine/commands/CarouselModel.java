package feature.bot.statemachine.commands;

import feature.bot.nlp.FeatureToggles;
import feature.bot.statemachine.BotTicker;

import java.util.List;

/**
 * The parameters of a carousel: the tickers shared by its candidates, if any.
 */
class CarouselModel extends FeatureToggles {

    CarouselModel(List<BotTicker> tickers) {
        if (tickers != null) {
            setTickers(tickers);
        }
    }
}
