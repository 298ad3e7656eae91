package jclient.page;

/**
 * A portfolio page as the page's table model implements it; see {@link PageBase}.
 */
public interface PortfolioPage extends PageBase {
}
