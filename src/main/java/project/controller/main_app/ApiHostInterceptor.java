package project.controller.main_app;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the host and port named by the system property melririx.api (for
 * example http://127.0.0.1:8080, the local API stand-in), keeping its path and query. When the
 * property is unset, the URLs written in the code stand.
 */
public class ApiHostInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(url(request.url().toString())).build());
    }

    /** The same setting for a URL that the app hands to MediaPlayer rather than to OkHttp. */
    public static String url(String url) {
        String api = System.getProperty("melririx.api");
        if (api == null || api.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(api);
        return HttpUrl.get(url).newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
