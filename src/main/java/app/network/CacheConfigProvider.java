/*
 * Supplies the ClientConfigBuilder that RepositoryProvider combines with a ConfigCustomizer into a
 * ClientConfig; each get() calls the module again.
 */
package app.network;

import javax.inject.Provider;

import app.network.config.ClientConfig;

public final class CacheConfigProvider implements Provider<ClientConfig.ClientConfigBuilder> {

  @Override
  public ClientConfig.ClientConfigBuilder get() {
    return provideCacheConfig(httpModule);
  }

  private final HttpModule httpModule;

  public CacheConfigProvider(HttpModule httpModule) {
    this.httpModule = httpModule;
  }


  /**
   * A null result from the module raises NullPointerException here.
   */
  public static ClientConfig.ClientConfigBuilder provideCacheConfig(HttpModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClientConfigBuilder());
  }
}
