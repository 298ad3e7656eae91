/*
 * Builds a newswire window's content from an XML request, choosing the news mode, source type and
 * capabilities from the "mode" attribute. Each mode starts from a NewswirePageContent, either the
 * default one or one made for a source type, and sets its mode-specific fields. The "Top" mode
 * returns a separate TopNewsContent straight away. Every other mode then gets the shared title,
 * caption, filter and symbol settings before it is wrapped in a holder.
 */
package feature.tabs;

import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.SourceCapability;
import feature.rss.research.ResearchProvider;
import feature.rss.topnews.TopNewsContent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jfix.ConidExchangePair;

import belvalio.AbstractContent;
import belvalio.NewswirePageContent;
import belvalio.WindowGroup;

import jutils.Log;

import mivalia.parser.XmlElement;

/** Builds the news window content described by the "mode" attribute of the XML element. */
class NewsContentBuilder extends TabContentFactory {
  NewsContentBuilder(final TabSupport systemTabBuilder) {
    super();
    host=systemTabBuilder;
  }

  @Override
  public ContentHolder<AbstractContent> createContent(final XmlElement requestContent,final ContentRequest request){
    NewswirePageContent rv=NewswirePageContent.create();
    String mode=requestContent.getAttribute("mode");
    // Mode names are matched case-insensitively, so "company" and "COMPANY" both select
    // single-contract news.
    if (mode.equalsIgnoreCase("Company")) {
      rv.setMode(NewsContractsSupplier.Mode.SINGLE);
      rv.setAttributes(getAttributesOf(requestContent));
      // The group comes from the enclosing Window element, not from the news element itself.
      XmlElement Window=requestContent.findAncestor("Window");
      String group=Window.getAttribute("group");
      if (Log.isNotEmpty(group)) {
        try {
          rv.setWindowGroup(WindowGroup.byId(Integer.parseInt(group)));
        } catch (Exception e) {
          TabSupport.logger().error("Ptabs: Unable to set group for news content");
        }
      }

    } else if (mode.equalsIgnoreCase("Portfolio")) {
      rv.setMode(NewsContractsSupplier.Mode.MULTI);
      XmlElement Type=requestContent.findChild("Type");
      if (Type!=null) {
        String newsType=Type.getText();
        // Each flag is set only by an exact token in the ';'-separated text. For example,
        // "portfolio;watchlist" sets the portfolio and watchlist flags but leaves the "plus"
        // variants false.
        Set<String> set=new HashSet<String>(Arrays.asList(newsType.split(";")));
        rv.setPortfolio(set.contains("portfolio"));
        rv.setPortfolioPlus(set.contains("portfolioplus"));
        rv.setWatchlist(set.contains("watchlist"));
        rv.setWatchlistPlus(set.contains("watchlistplus"));
        rv.setCustom(set.contains("custom"));
        rv.setCustomPlus(set.contains("customplus"));
      }
      // Contracts are read only when the chosen flags make the content use a contract list.
      if (rv.usesContractList()) {
        List<XmlElement> listContract=requestContent.findChildren("Contract");
        for (XmlElement contract : listContract) {
          ConidExchangePair ce=TabSupport.parseConidExchangePair(contract);
          // Contract elements that do not parse are skipped rather than failing the whole request.
          if (ce==null)
            continue;
          rv.getContracts().add(ce);
        }
      }
    }else if(mode.equalsIgnoreCase("Filtered")){
      rv.setMode(NewsContractsSupplier.Mode.FILTERED);
    }else if(mode.equalsIgnoreCase("StockTwits")){
      // This replaces the content created at the top with one made for source type 3. The
      // capability list is then cleared, so social sentiment is its only capability.
      rv=NewswirePageContent.forSourceType(3);
      rv.setMode(NewsContractsSupplier.Mode.STOCKTWITS);
      rv.setSourceType(3);
      rv.getSourceCapabilities().clear();
      rv.getSourceCapabilities().add(SourceCapability.SOCIAL_SENTIMENT);
    }else if(mode.equalsIgnoreCase("MarketSignals")){
      // This works like StockTwits but uses source type 2, filtered mode and only the
      // market-signals capability.
      rv=NewswirePageContent.forSourceType(2);
      rv.setMode(NewsContractsSupplier.Mode.FILTERED);
      rv.setSourceType(2);
      rv.getSourceCapabilities().clear();
      rv.getSourceCapabilities().add(SourceCapability.MARKET_SIGNALS);
    }else if(mode.equalsIgnoreCase("BroadTape")){
      rv.setMode(NewsContractsSupplier.Mode.FILTERED);
      rv.setSourceType(1);
      rv.getSourceCapabilities().clear();
      rv.getSourceCapabilities().add(SourceCapability.ANY);
    } else if(mode.equalsIgnoreCase("TradersInsight")) {
      rv.setMode(NewsContractsSupplier.Mode.TRADERS_INSIGHT);
    } else if(mode.equalsIgnoreCase("Top")) {
      TopNewsContent top=new TopNewsContent();
      final String regionConid=requestContent.getAttribute("regionConid");
      // If regionConid is absent, region 0 is used; a non-numeric value makes parseInt throw.
      final int regionIndex=Log.isNotEmpty(regionConid)?
        Integer.parseInt(regionConid):0;
      top.setRegionConid(regionIndex);
      top.setProvider(requestContent.getAttribute("provider"));
      // The early return skips the title, filter and symbol steps below.
      return TabSupport.createHolder(top);
    } else if(mode.equalsIgnoreCase("SocialSentiment")) {
      rv=NewswirePageContent.forSourceType(3);
      rv.setMode(NewsContractsSupplier.Mode.FILTERED);
      rv.setSourceType(3);
      rv.getSourceCapabilities().clear();
      rv.getSourceCapabilities().add(SourceCapability.SOCIAL_SENTIMENT);
      rv.setResearchProvider(ResearchProvider.SOCIAL);
    } else
      throw new IllegalArgumentException("News mode "+mode+" is not supported");
    rv.setTitle(requestContent.getAttribute("title"));
    // The single "title" attribute is used for both the title and the caption.
    rv.setCaption(requestContent.getAttribute("title"));
    {
      XmlElement filter=requestContent.findChild("Filter");
      if (filter!=null) {
        // A Filter element replaces the existing filters with its ';'-separated entries instead of
        // adding to them.
        rv.getFilters().clear();
        rv.getFilters().addAll(Arrays.asList(filter.getText().split(";")));
      }
    }
    String searchPatternList=requestContent.getAttribute("searchPatternList");
    if (!Log.isEmpty(searchPatternList)) {
      // Only the first comma-separated pattern is kept as the symbol. For example, "IBM,MSFT"
      // gives "IBM".
      String symbol=searchPatternList.split(",")[0];
      rv.setSymbol(symbol);
    }
    return TabSupport.createHolder(rv);
  }
  final TabSupport host;
}
