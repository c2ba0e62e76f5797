/*
 * Gives, for each service interface, the base URL, OkHttp client and Retrofit factories that
 * ServiceCreator uses; a null client or factory leaves Retrofit's default.
 */
package com.elvevan.network.config;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public interface NetworkConfig {

	OkHttpClient getClient(Class aClass);

	HttpUrl getBaseUrl(Class aClass);

	Converter.Factory getConverterFactory(Class aClass);

	CallAdapter.Factory getCallAdapterFactory(Class aClass);

}
