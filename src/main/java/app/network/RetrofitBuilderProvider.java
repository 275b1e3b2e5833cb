/*
 * Assembles a Retrofit.Builder from the base HttpUrl, the OkHttpClient, Gson and the ClientConfig,
 * each pulled from its own provider, and hands it on to RetrofitProvider. HttpModule decides how
 * the pieces combine.
 */
package app.network;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.network.config.ClientConfig;

public final class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {

  @Override
  public Retrofit.Builder get() {
    // The four providers are called left to right on every get(): URL, then client, then Gson,
    // then config.
    return provideRetrofitBuilder(module, httpUrl.get(), httpClient.get(), gson.get(), clientConfig.get());
  }

  private final HttpModule module;

  private final Provider<HttpUrl> httpUrl;

  private final Provider<OkHttpClient> httpClient;

  private final Provider<Gson> gson;

  private final Provider<ClientConfig> clientConfig;

  public RetrofitBuilderProvider(HttpModule module, Provider<HttpUrl> httpUrl,
      Provider<OkHttpClient> httpClient, Provider<Gson> gson,
      Provider<ClientConfig> clientConfig) {
    this.module = module;
    this.httpUrl = httpUrl;
    this.httpClient = httpClient;
    this.gson = gson;
    this.clientConfig = clientConfig;
  }


  /**
   * Throws NullPointerException if HttpModule returns null.
   */
  public static Retrofit.Builder provideRetrofitBuilder(HttpModule instance,
      HttpUrl httpUrl, OkHttpClient httpClient, Gson gson, ClientConfig clientConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(httpUrl, httpClient, gson, clientConfig));
  }
}
