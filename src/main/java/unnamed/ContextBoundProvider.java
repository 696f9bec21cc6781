/*
 * A javax.inject Provider that builds a new ServerConfig from the wrapped provider's Context on
 * each get call, so instances are never shared.
 */
package unnamed;
import javax.inject.Provider;

import android.content.Context;

public final class ContextBoundProvider implements Provider {
    public final Provider<Context> contextProvider;

    public ContextBoundProvider(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        return new ServerConfig(this.contextProvider.get());
    }
}
