/*
 * Produces the OkHttpClient from the builder and an HttpClientCustomizer, leaving the construction
 * to HttpModule; the result feeds RetrofitBuilderProvider.
 */
package app.network;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import app.network.options.ClientOptions;

public final class OkHttpClientProvider implements Provider<OkHttpClient> {

  @Override
  public OkHttpClient get() {
    // Arguments evaluate left to right, so builder.get() runs before clientCustomizer.get(); both
    // providers are called on every get().
    return provideOkHttpClient(module, builder.get(), clientCustomizer.get());
  }

  private final HttpModule module;

  private final Provider<OkHttpClient.Builder> builder;

  private final Provider<ClientOptions.HttpClientCustomizer> clientCustomizer;

  public OkHttpClientProvider(HttpModule module, Provider<OkHttpClient.Builder> builder,
      Provider<ClientOptions.HttpClientCustomizer> clientCustomizer) {
    this.module = module;
    this.builder = builder;
    this.clientCustomizer = clientCustomizer;
  }


  /**
   * A null client from the module raises NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(HttpModule instance, OkHttpClient.Builder builder,
      ClientOptions.HttpClientCustomizer clientCustomizer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(builder, clientCustomizer));
  }
}
