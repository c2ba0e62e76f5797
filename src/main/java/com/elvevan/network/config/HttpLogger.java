/*
 * Receives each log line from the logging interceptor and drops it, since log has an empty body.
 */
package com.elvevan.network.config;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

	public final BaseNetworkConfig config;

	public HttpLogger(BaseNetworkConfig config) {
		this.config = config;
	}

	@Override
	public void log(String message) {
	}
}
