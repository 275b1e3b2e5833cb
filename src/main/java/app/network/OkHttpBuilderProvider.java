/*
 * Turns the ClientConfig from RepositoryProvider into an OkHttpClient.Builder via HttpModule;
 * OkHttpClientProvider then consumes that builder.
 */
package app.network;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import app.network.config.ClientConfig;

public final class OkHttpBuilderProvider implements Provider<OkHttpClient.Builder> {

  @Override
  public OkHttpClient.Builder get() {
    // clientConfig.get() runs on every call, so the config provider is consulted each time a
    // builder is requested.
    return provideOkHttpBuilder(httpModule, clientConfig.get());
  }

  private final HttpModule httpModule;

  private final Provider<ClientConfig> clientConfig;

  public OkHttpBuilderProvider(HttpModule httpModule, Provider<ClientConfig> clientConfig) {
    this.httpModule = httpModule;
    this.clientConfig = clientConfig;
  }


  public static OkHttpClient.Builder provideOkHttpBuilder(HttpModule instance,
      ClientConfig clientConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(clientConfig));
  }
}
