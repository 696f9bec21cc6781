/*
 * Each get() builds a new ApiClient from whatever ServerConfig the wrapped provider returns at
 * that call.
 */
package unnamed;

public final class ApiClientProvider implements InstanceProvider {
    public final InstanceProvider<ServerConfig> serverConfigProvider;

    public ApiClientProvider
            (InstanceProvider<ServerConfig> serverConfigProvider) {
        this.serverConfigProvider = serverConfigProvider;
    }

    @Override
    public Object get() {
        ServerConfig serverConfig = serverConfigProvider.get();
        return new ApiClient(serverConfig);
    }
}
