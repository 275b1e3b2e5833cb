/*
 * Produces the ClientConfig that OkHttpBuilderProvider and RetrofitBuilderProvider consume, by
 * letting HttpModule merge a ClientConfigBuilder with a ConfigCustomizer.
 */
package app.network;

import javax.inject.Provider;

import app.network.config.ClientConfig;
import app.network.options.ClientOptions;

public final class RepositoryProvider implements Provider<ClientConfig> {

  @Override
  public ClientConfig get() {
    // Both inputs are fetched on each call, the builder first, so HttpModule.provideClientConfig
    // runs on every get().
    return provideRepository(module, clientConfigBuilder.get(), configCustomizer.get());
  }

  private final HttpModule module;

  private final Provider<ClientConfig.ClientConfigBuilder> clientConfigBuilder;

  private final Provider<ClientOptions.ConfigCustomizer> configCustomizer;

  public RepositoryProvider(HttpModule module, Provider<ClientConfig.ClientConfigBuilder> clientConfigBuilder,
      Provider<ClientOptions.ConfigCustomizer> configCustomizer) {
    this.module = module;
    this.clientConfigBuilder = clientConfigBuilder;
    this.configCustomizer = configCustomizer;
  }


  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ClientConfig provideRepository(HttpModule instance,
      ClientConfig.ClientConfigBuilder clientConfigBuilder, ClientOptions.ConfigCustomizer configCustomizer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClientConfig(clientConfigBuilder, configCustomizer));
  }
}
