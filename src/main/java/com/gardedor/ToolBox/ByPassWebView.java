/*
 * A WebView that installs its own client, which sends every resource request to onResponse, where
 * Java URL connections fetch it, and answers every link navigation with true. setWebViewClient is
 * emptied so that built-in client is never replaced. onResponse runs only on this exact class; a
 * subclass must override it without calling super. Multi-valued response headers are flattened
 * into one semicolon-joined string per name.
 */
package com.gardedor.ToolBox;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardedor.SpoofBrowser.classes.Tools;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class ByPassWebView extends WebView {
	/**
	 * Field initializers run before the constructor bodies below, so the client exists when each
	 * constructor installs it.
	 */
	WebViewClient webViewClient = new ByPassWebViewClient();
	public ByPassWebView(Context context) {
		super(context);
		// Goes through super because this class's setWebViewClient does nothing.
		super.setWebViewClient(webViewClient);
	}
	public ByPassWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setWebViewClient(webViewClient);
	}
	public ByPassWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setWebViewClient(webViewClient);
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ByPassWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		super.setWebViewClient(webViewClient);
	}
	@Override
	@Deprecated
	public void setWebViewClient(WebViewClient wcc) {

	}

	public WebResourceResponse onResponse(ByPassWebView bpwv, Uri uri) throws IOException {
		// Compares exact classes, so any subclass reaching this code throws.
		if (ByPassWebView.class != getClass()) {
			throw new RuntimeException("This method is not supported. Don't call super.onResponse(). Override this method and modify a request yourself.");
		}
		URL url = Tools.getURL(uri.toString());
		// A URL that Java cannot open, such as data:, is left to the WebView itself.
		if (url == null) {
			return null;
		}
		URLConnection uc = url.openConnection();
		if (uc instanceof HttpURLConnection) {
			HttpURLConnection huc = (HttpURLConnection) uc;
			// The status, message and headers are copied from the connection, and the body streams
			// from its input, or from its error stream for a status of 400 or more.
			return new WebResourceResponse(huc.getContentType(), huc.getContentEncoding(), huc.getResponseCode(), huc.getResponseMessage(), specialTransform(huc.getHeaderFields()), huc.getResponseCode() >= 400 ? huc.getErrorStream() : huc.getInputStream());
		} else if (uc instanceof HttpsURLConnection) {
			HttpsURLConnection huc = (HttpsURLConnection) uc;
			return new WebResourceResponse(huc.getContentType(), huc.getContentEncoding(), huc.getResponseCode(), huc.getResponseMessage(), specialTransform(huc.getHeaderFields()), huc.getResponseCode() >= 400 ? huc.getErrorStream() : huc.getInputStream());
		} else {
			// A connection that is not HTTP, such as a file or jar URL, is served as plain ASCII
			// text from its input stream.
			return new WebResourceResponse("text/plain", "ASCII", uc.getInputStream());
		}
	}
	private Map<String, String> specialTransform(Map<String, List<String>> from) {
		Map<String, String> map = new ArrayMap<>();
		for (Map.Entry<String, List<String>> i : from.entrySet()) {
			map.put(i.getKey(), specialTransform(i.getValue()));
		}
		return map;
	}
	/**
	 * Joins the values of one header with semicolons; ["a", "b"] gives "a;b".
	 */
	private String specialTransform(List<String> from) {
		String s = "";
		for (String i : from) {
			s += i;
			s += ";";
		}
		return s.substring(0, s.length() - 1);
	}
	public final class ByPassWebViewClient extends WebViewClient {
		protected ByPassWebViewClient() {
		}

		@Override
		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			// The newer callback forwards to the string-URL one, so both paths end in onResponse.
			return shouldInterceptRequest(view, request.getUrl().toString());
		}
		@Override
		@Deprecated
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			try {
				return onResponse(ByPassWebView.this, Uri.parse(url));
			} catch (IOException e) {
				e.printStackTrace();
				// An I/O failure returns null, which leaves the request for the WebView to load
				// itself.
				return null;
			}
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView not to load the link itself.
			return true;
		}
	}
}
