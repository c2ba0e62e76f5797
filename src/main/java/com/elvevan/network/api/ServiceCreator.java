/*
 * Turns an @Api-annotated interface into a Retrofit service. getConfig instantiates the
 * NetworkConfig named by the annotation, and createService passes that config's base URL, client
 * and factories to buildService.
 */
package com.elvevan.network.api;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import com.elvevan.network.annotation.Api;
import com.elvevan.network.config.NetworkConfig;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ServiceCreator {

	public static <T> T buildService(HttpUrl httpUrl, Class<T> tClass, OkHttpClient client, Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory) {

		Retrofit.Builder builder = new Retrofit.Builder().baseUrl(httpUrl);
		// Null parts are skipped, which leaves Retrofit's defaults in place.
		if (client != null) builder.client(client);
		if (callAdapterFactory != null) builder.addCallAdapterFactory(callAdapterFactory);
		if (converterFactory != null) builder.addConverterFactory(converterFactory);

		return builder.build().create(tClass);
	}

	public static NetworkConfig getConfig(Class aClass) {
		// An interface without @Api fails at once with a RuntimeException.
		if (!aClass.isAnnotationPresent(Api.class)) {
			throw new RuntimeException("missing @Api in this class");
		}
		Api api = (Api) aClass.getAnnotation(Api.class);

		try {
			// The config class needs an accessible no-argument constructor; if creating it fails,
			// the trace is printed and null is returned, and createService then throws a
			// NullPointerException on it.
			return api.value().newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static <T> T createService(Class<T> classService) {
		NetworkConfig networkConfig = getConfig(classService);
		return buildService(networkConfig.getBaseUrl(classService), classService, networkConfig.getClient(classService), networkConfig.getConverterFactory(classService), networkConfig.getCallAdapterFactory(classService));
	}

}
