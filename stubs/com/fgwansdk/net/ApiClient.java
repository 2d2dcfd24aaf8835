package com.fgwansdk.net;

import android.os.Handler;
import android.os.Looper;

import com.fgwansdk.model.RequestParams;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for the SDK's HTTP client, which is not here: POSTs the form on a background thread to
 * the server that the setting fgwansdk.server names; the callback runs on the main looper.
 */
public class ApiClient {
	public interface Callback {
		void onSuccess(String result);

		void onFailure(String error);
	}

	/** Requests whose answer has not reached its callback yet. */
	public static int pending;

	public static void request(String path, RequestParams params, Callback callback) {
		requestUrl(System.getProperty("fgwansdk.server") + path, params, callback);
	}

	/** The setting, when given, takes the place of the url's host. */
	public static void requestUrl(final String url, final RequestParams params,
			final Callback callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		pending++;
		new Thread() {
			String answer;
			boolean ok;

			@Override
			public void run() {
				try {
					String server = System.getProperty("fgwansdk.server");
					URL target = server == null ? new URL(url) : new URL(server + new URL(url).getPath());
					String body = "";
					for (Map.Entry<String, String> param : params.entrySet()) {
						body += (body.isEmpty() ? "" : "&") + URLEncoder.encode(param.getKey(), "UTF-8")
								+ "=" + URLEncoder.encode(param.getValue(), "UTF-8");
					}
					HttpURLConnection connection = (HttpURLConnection) target.openConnection();
					connection.setDoOutput(true);
					connection.getOutputStream().write(body.getBytes("UTF-8"));
					ok = connection.getResponseCode() == 200;
					answer = ok ? new String(connection.getInputStream().readAllBytes(), "UTF-8")
							: "HTTP " + connection.getResponseCode();
				} catch (Exception e) {
					answer = e.toString();
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						pending--;
						if (ok) {
							callback.onSuccess(answer);
						} else {
							callback.onFailure(answer);
						}
					}
				});
			}
		}.start();
	}
}
