package feature.pb.data;

/**
 * The portfolio builder's settings, as its sidecars name them: the configuration that the data
 * sets (PbConfiguration).
 */
public abstract class PbSettings extends feature.pb.ui.PortfolioBuilderSettings {
}
