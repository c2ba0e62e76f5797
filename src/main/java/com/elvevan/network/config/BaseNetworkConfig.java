/*
 * Default Retrofit settings for NetworkConfig subclasses, which need only supply the base URL.
 * Each getClient call builds a new OkHttpClient with body-level logging through HttpLogger,
 * 20-second timeouts and retry on connection failure. The other defaults are Gson conversion and
 * no call adapter.
 */
package com.elvevan.network.config;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseNetworkConfig implements NetworkConfig {

	public final String LOG_TAG = "httpLog";
	public static final HttpLoggingInterceptor.Level LOG_LEVEL = HttpLoggingInterceptor.Level.BODY;

	public final int CONNECT_TIMEOUT = 20;
	public final int READ_TIMEOUT = 20;
	public final int WRITE_TIMEOUT = 20;
	public final boolean RETRY = true;

	@Override
	public OkHttpClient getClient(Class aClass) {
		// A new client is built on every call; ServiceCreator asks for one once per service it
		// creates.
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger(this));
		// BODY logs headers and full request and response bodies, each line going to HttpLogger.
		httpLoggingInterceptor.setLevel(LOG_LEVEL);
		OkHttpClient.Builder builder = new OkHttpClient
				.Builder().addInterceptor(httpLoggingInterceptor);
		builder.retryOnConnectionFailure(RETRY);
		builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
		builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
		builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
		return builder.build();
	}

	@Override
	public Converter.Factory getConverterFactory(Class aClass) {
		return GsonConverterFactory.create();
	}

	@Override
	public abstract HttpUrl getBaseUrl(Class aClass);

	@Override
	public CallAdapter.Factory getCallAdapterFactory(Class aClass) {
		// Null makes buildService skip the adapter, so services use Retrofit's default Call return
		// type.
		return null;
	}

}
