/*
 * Returns the DefaultContent of the session's "Configuration" content, looked up through the
 * client app on every call.
 */
package feature.configure;

import jclient.ClientApp;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.IContentProvider;

final class ConfigurationContentProvider implements IContentProvider {
    final ClientApp app;

    ConfigurationContentProvider(ClientApp app) {
        this.app = app;
    }

    @Override
    public AbstractContent getOrMakeContent() {
        return this.app.session().getContent("Configuration").getContent(DefaultContent.class);
    }
}
