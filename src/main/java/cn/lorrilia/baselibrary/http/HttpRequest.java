/*
 * Keeps one lazily created, process-wide builder whose params and interfaceName setters write into
 * that shared instance and return it for chaining. The static post method instead starts a fresh
 * PostRequest that carries its own state.
 */
package cn.lorrilia.baselibrary.http;

import java.util.HashMap;

import okhttp3.RequestBody;

@SuppressWarnings("unused")
public class HttpRequest {

    private HashMap<String, String> mParams  = new HashMap<>();
    private String                  mInterfaceName;
    private RequestBody             mRequestBody;

    private HttpRequest() {
    }

    /**
     * Double-checked locking on the class, together with the volatile field, creates the instance
     * at most once across threads.
     */
    public static HttpRequest getInstance() {
        if (singleton == null) {
            synchronized (HttpRequest.class) {
                if (singleton == null) {
                    singleton = new HttpRequest();
                }
            }
        }
        return singleton;
    }

    private static volatile HttpRequest singleton;

    public static PostRequest post(String interfaceName) {
        return new PostRequest(interfaceName);
    }

    public HttpRequest params(String key, String value) {
        mParams.put(key, value);
        return singleton;
    }

    public HttpRequest interfaceName(String interfaceName) {
        mInterfaceName = interfaceName;
        return singleton;
    }

}
