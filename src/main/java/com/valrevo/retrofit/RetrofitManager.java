package com.valrevo.retrofit;

import com.valrevo.retrofit.interceptor.DomainInterceptor;
import com.valrevo.retrofit.interceptor.TimeoutInterceptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 注释：Retrofit 管理类
 * <p>
 * Holds the base URL and the named domains that DomainInterceptor resolves for
 * {@link DomainName}-annotated requests, and creates the OkHttp builder carrying the
 * interceptors of this package.
 * <p>
 * Server setting: when the Java system property {@value #SERVER_PROPERTY} is set (e.g.
 * {@code -Daqfit.server=http://127.0.0.1:8080/api/}), every domain and the base URL put here use
 * that URL instead of the one chosen by region. Left unset, the chosen URLs are used as they are.
 */
public final class RetrofitManager {

    /** System property naming a server that replaces every domain put into the manager. */
    public static final String SERVER_PROPERTY = "aqfit.server";

    public static final RetrofitManager instance = new RetrofitManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl baseUrl;
    private volatile boolean dynamicDomain = true;
    private volatile boolean dynamicTimeout = false;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return instance;
    }

    /**
     * OkHttp builder with the default timeouts and the dynamic domain / timeout interceptors.
     */
    public OkHttpClient.Builder createClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new DomainInterceptor())
                .addInterceptor(new TimeoutInterceptor());
    }

    public boolean isDynamicDomain() {
        return dynamicDomain;
    }

    public void setDynamicDomain(boolean dynamicDomain) {
        this.dynamicDomain = dynamicDomain;
    }

    public boolean isDynamicTimeout() {
        return dynamicTimeout;
    }

    public void setDynamicTimeout(boolean dynamicTimeout) {
        this.dynamicTimeout = dynamicTimeout;
    }

    /**
     * Stores [url] under [name]. An unparsable url is not stored.
     */
    public void putDomain(String name, String url) {
        HttpUrl httpUrl = HttpUrl.parse(serverOr(url));
        if (httpUrl != null) {
            domains.put(name, httpUrl);
        }
    }

    public HttpUrl get(String name) {
        return domains.get(name);
    }

    public void removeDomain(String name) {
        domains.remove(name);
    }

    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(HttpUrl baseUrl) {
        HttpUrl server = serverUrl();
        this.baseUrl = server != null ? server : baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        setBaseUrl(HttpUrl.parse(baseUrl));
    }

    /**
     * The url of the request redirected to the domain stored under [name], or null when no domain
     * is stored under it.
     */
    public HttpUrl obtainParserDomainUrl(String name, HttpUrl url) {
        HttpUrl domainUrl = domains.get(name);
        if (domainUrl == null) {
            return null;
        }
        return parseHttpUrl(domainUrl, url);
    }

    /**
     * Moves [url] onto the scheme, host and port of [domainUrl]; path and query stay. Returns null
     * when either url is null.
     */
    public HttpUrl parseHttpUrl(HttpUrl domainUrl, HttpUrl url) {
        if (domainUrl == null || url == null) {
            return null;
        }
        return url.newBuilder()
                .scheme(domainUrl.scheme())
                .host(domainUrl.host())
                .port(domainUrl.port())
                .build();
    }

    private static String serverOr(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        return server != null && !server.isEmpty() ? server : url;
    }

    private static HttpUrl serverUrl() {
        String server = System.getProperty(SERVER_PROPERTY);
        return server != null && !server.isEmpty() ? HttpUrl.parse(server) : null;
    }
}
