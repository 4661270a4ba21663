package com.elrevia.app.network;

import com.android.volley.toolbox.HurlStack;
import com.elrevia.app.data.APIData;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.ConnectionFactory;
import com.google.api.client.http.javanet.NetHttpTransport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The one place that reads the server setting: the Java system property "elrevia.server", a base
 * URL such as "http://127.0.0.1:8080". When it is set, requests to the Google API hosts and to the
 * app's own API host go to that base instead, with their path and query kept. When it is unset,
 * every URL is left as it is and the real hosts are used. The URLs written in the code never
 * change; only the two transports below apply the rewrite.
 */
public class ServerSetting {

    private static final String[] GOOGLE_HOSTS = {
            "https://sheets.googleapis.com",
            "https://www.googleapis.com",
            "https://oauth2.googleapis.com"
    };

    private static HurlStack stack;
    private static HttpTransport transport;

    /**
     * Maps a URL on one of the rewritten hosts to the same path on the configured server.
     */
    public static String rewrite(String url) {
        String base = System.getProperty("elrevia.server");
        if (url == null || base == null || base.isEmpty()) {
            return url;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        for (String host : GOOGLE_HOSTS) {
            if (isOnHost(url, host)) {
                return base + url.substring(host.length());
            }
        }
        String apiHost = hostOf(APIData.BASE_URL);
        if (apiHost != null && isOnHost(url, apiHost)) {
            return base + url.substring(apiHost.length());
        }
        return url;
    }

    /**
     * The one HTTP stack every Volley request queue of the app shares.
     */
    public static synchronized HurlStack stack() {
        if (stack == null) {
            stack = new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return rewrite(originalUrl);
                }
            });
        }
        return stack;
    }

    /**
     * The transport of the google-api-client token requests.
     */
    public static synchronized HttpTransport transport() {
        if (transport == null) {
            transport = new NetHttpTransport.Builder().setConnectionFactory(new ConnectionFactory() {
                @Override
                public HttpURLConnection openConnection(URL url) throws IOException {
                    return (HttpURLConnection) new URL(rewrite(url.toString())).openConnection();
                }
            }).build();
        }
        return transport;
    }

    private static boolean isOnHost(String url, String host) {
        if (!url.startsWith(host)) {
            return false;
        }
        if (url.length() == host.length()) {
            return true;
        }
        char next = url.charAt(host.length());
        return next == '/' || next == '?' || next == '#';
    }

    /**
     * Scheme and host of a URL, e.g. "https://example.org" for "https://example.org/api/v1/".
     */
    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return null;
        }
        int pathStart = url.indexOf('/', schemeEnd + 3);
        return pathStart < 0 ? url : url.substring(0, pathStart);
    }
}
