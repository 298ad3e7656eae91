/*
 * Holds the element nodes of one algorithm and evaluates them. update refreshes the children, then
 * copies the header's evaluated flag, which isFeatureEnabled returns. evaluate builds the
 * evaluator chain, fills it from the children and runs every attribute evaluation. A
 * TraderException is rethrown as an EvaluationException carrying the child that matches the
 * failing attribute.
 */
package feature.details.common;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeEvaluatorElementMap;
import norrivio.algo.Algorithm;
import norrivio.algo.AttributeEvaluator;
import norrivio.algo.AlgoElementSource;

import java.util.Comparator;

import feature.details.common.itr.AlgoAttributeMatcher;
import feature.details.common.itr.Renderer;

import trader.common.TraderException;

public class AlgorithmDetails<T extends DetailElement> extends DetailsBase<T> {

  private final Algorithm algorithm;
  protected boolean evaluated;
  private final AttributeCollector attributeCollector = new AttributeCollector();
  private final StatsCollector statsCollector = new StatsCollector();

  public Algorithm getAlgorithm() {
    return this.algorithm;
  }

  public String getAlgorithmName() {
    return this.algorithm.getName();
  }

  /**
   * Shared by all instances; sort orders the children with it.
   */
  protected static final Comparator comparator = new DetailComparator();
  protected static final Renderer defaultRender = new DefaultRenderer();
  /**
   * These chain members stay null until the first setupEvaluator call; evaluateAttribute and
   * getEvaluatorMap rely on that call having run.
   */
  private AlgoAttributeEvaluatorElementMap evaluatorMap;
  private AlgoElementSource evaluator;
  private ElementResolver resolver;
  private AttributeEvaluator attributeEvaluator;
  private ElementProvider elementProvider;

  public AlgorithmDetails(Algorithm algorithm) {
    super(algorithm.getName());
    this.algorithm = algorithm;
  }

  @Override
  public void collect() {
    super.collect();
  }

  @Override
  public void update(ElementContext context) {
    super.update(context);
    this.evaluated = getHeader().isEvaluated();
  }

  @Override
  public void prepare(ElementContext context) {
  }

  @Override
  public boolean isFeatureEnabled() {
    return this.evaluated;
  }

  @Override
  public boolean isActive() {
    return true;
  }

  @Override
  public boolean hasAttributes() {
    return true;
  }

  protected void evaluate(ElementContext context) throws TraderException {
    try {
      setupEvaluator(context);

      this.attributeEvaluator.evaluateAll();
    } catch (TraderException e) {
      // The child stays null when the exception's source is not an AlgoAttribute.
      DetailElement detail = null;
      if ((e.getSource() instanceof AlgoAttribute)) {
        detail = getChildren().find(new AlgoAttributeMatcher((AlgoAttribute) e.getSource()));
      }
      throw new EvaluationException(e.getCode(), detail);
    }
  }

  public void sort() {
    getChildren().sort(comparator);
  }

  /**
   * Both collectors take the context before the walks. The default renderer visits the children
   * first, then the attribute and stats collectors do.
   */
  protected void registerVisitors(ElementContext context) {
    this.attributeCollector.update(context);
    this.statsCollector.update(context);

    getChildren().accept(defaultRender);
    getChildren().accept(this.attributeCollector);
    getChildren().accept(this.statsCollector);
  }

  protected void setupEvaluator(ElementContext context) {
    int currentMode = DetailsBase.getMode();
    // In every mode the evaluator chain is built once on the first call. Later calls only reset the
    // provider before it revisits the children.
    if (this.evaluator == null) {
      this.evaluatorMap = new AlgoAttributeEvaluatorElementMap<>();
      this.elementProvider = new ElementProvider(this.evaluatorMap);
      this.evaluator = new EvaluatorImpl(this);
      this.resolver = new ElementResolver();
      this.attributeEvaluator = new AttributeEvaluator<>(this.evaluator, this.resolver);
    } else {
      this.elementProvider.reset();
    }

    // Runs on every call, so the provider reflects the current children; the resolver is then
    // given the context.
    getChildren().accept(this.elementProvider);

    this.resolver.update(context);
  }

  /**
   * Requires a prior setupEvaluator; before that attributeEvaluator is null.
   */
  protected boolean evaluateAttribute(AlgoAttribute attribute) {
    return this.attributeEvaluator.evaluate(attribute);
  }

  /**
   * Static accessor for classes in this package; it returns null before the chain is built.
   */
  static AlgoAttributeEvaluatorElementMap getEvaluatorMap(AlgorithmDetails details) {
    return details.evaluatorMap;
  }
}
