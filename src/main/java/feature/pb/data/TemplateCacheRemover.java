/*
 * Removes the owner's template from the backtesting service cache, dropping its template, result
 * and summary entries under the key from buildKey(). With getFlags() null, a template that is not
 * persisted is left alone.
 */
package feature.pb.data;

class TemplateCacheRemover implements Runnable {
    final TemplateAction owner;

    TemplateCacheRemover(TemplateAction templateAction) {
        this.owner = templateAction;
    }

    @Override
    public void run() {
        if (BacktestingToolTemplate.getFlags() == null && !this.owner.template.isPersisted()) {
            return;
        }
        String buildKey = this.owner.template.buildKey();
        BacktestingToolTemplateDatabase.clientApp().getSession().getBacktestingService().getCache().getTemplates().remove(buildKey);
        BacktestingToolTemplateDatabase.clientApp().getSession().getBacktestingService().getCache().getResults().remove(buildKey);
        BacktestingToolTemplateDatabase.clientApp().getSession().getBacktestingService().getCache().getSummaries().remove(buildKey);
    }
}
