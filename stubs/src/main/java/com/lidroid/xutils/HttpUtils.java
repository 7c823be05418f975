// Replacement for xUtils 2 HttpUtils (not served): real HTTP through Apache HttpClient on worker threads, callbacks on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * No gzip handling or User-Agent is added to this client, whereas xUtils 2 asks for gzip and
     * unpacks gzip bodies.
     */
    private final DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());

    public HttpUtils() {
        // HTTPS through the platform's TLS and its trusted certificates.
        httpClient.getConnectionManager().getSchemeRegistry().register(
                new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        // Routes through the JVM proxy properties (http.proxyHost/http.proxyPort).
        httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(
                httpClient.getConnectionManager().getSchemeRegistry(), java.net.ProxySelector.getDefault()));
        // One session for the app's backend hosts: the session cookies go to each host the app calls with that store.
        httpClient.getCookieSpecs().register("session", new CookieSpecFactory() {
            @Override
            public CookieSpec newInstance(HttpParams params) {
                return new BrowserCompatSpec() {
                    @Override
                    public boolean match(Cookie cookie, CookieOrigin origin) {
                        return true;
                    }

                    @Override
                    public void validate(Cookie cookie, CookieOrigin origin) {
                    }
                };
            }
        });
        HttpClientParams.setCookiePolicy(httpClient.getParams(), "session");
        configTimeout(15000);
        configSoTimeout(15000);
    }

    public HttpUtils configTimeout(int timeout) {
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeout);
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
        return this;
    }

    /** A null store keeps the client's own. */
    public HttpUtils configCookieStore(CookieStore cookieStore) {
        if (cookieStore != null) {
            httpClient.setCookieStore(cookieStore);
        }
        return this;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public <T> void send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Returns nothing, where xUtils 2 returns an HttpHandler for cancelling; each GET goes to the
     * network, without the short memory cache xUtils 2 keeps for GET responses by default.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        HttpRequestBase request = method == HttpRequest.HttpMethod.GET ? new HttpGet(url) : new HttpPost(url);
        execute(request, params, null, false, callBack);
    }

    /** Saves the body to target; autoResume asks for the rest of an existing file, autoRename takes the server's file name. */
    public void download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        // Unlike xUtils 2, no handler comes back to pause or cancel the download.
        HttpGet request = new HttpGet(url);
        File file = new File(target);
        if (autoResume && file.length() > 0) {
            request.addHeader("Range", "bytes=" + file.length() + "-");
        }
        execute(request, null, file, autoRename, callBack);
    }

    private <T> void execute(final HttpRequestBase request, final RequestParams params, final File target,
                             final boolean autoRename, final RequestCallBack<T> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                HttpException error = null;
                String msg = null;
                try {
                    if (params != null && request instanceof HttpPost) {
                        ((HttpPost) request).setEntity(params.getEntity());
                    }
                    HttpResponse response = httpClient.execute(request);
                    int status = response.getStatusLine().getStatusCode();
                    HttpEntity entity = response.getEntity();
                    if (status >= 300) {
                        msg = response.getStatusLine().getReasonPhrase();
                        EntityUtils.consume(entity);
                        error = new HttpException("HTTP " + status + " " + msg);
                    } else if (target == null) {
                        result = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
                    } else {
                        result = save(response, target, status == 206, autoRename);
                    }
                } catch (Exception e) {
                    error = new HttpException(e);
                    msg = e.getMessage();
                }
                // Only the end result reaches the callback: xUtils 2 also calls onStart and
                // onLoading with byte counts, which never happens here.
                deliver(callBack, result, error, msg);
            }
        });
    }

    private static File save(HttpResponse response, File target, boolean append, boolean autoRename) throws IOException {
        Header disposition = response.getFirstHeader("Content-Disposition");
        if (autoRename && disposition != null && disposition.getValue().contains("filename=")) {
            String name = disposition.getValue().replaceFirst(".*filename=\"?([^\";]*)\"?.*", "$1");
            if (name.length() > 0 && name.indexOf('/') < 0 && !name.startsWith(".")) {
                target = new File(target.getParentFile(), name);
                append = append && target.exists();
            }
        }
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        HttpEntity entity = response.getEntity();
        OutputStream out = new FileOutputStream(target, append);
        try {
            if (entity != null) {
                InputStream in = entity.getContent();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
            }
        } finally {
            out.close();
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(final RequestCallBack<T> callBack, final Object result,
                                    final HttpException error, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess(new ResponseInfo<T>((T) result));
                } else {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }
}
