/*
 * Lets an OkHttp Cookie travel through Java serialization. writeObject writes the cookie's parts
 * one by one in a fixed order; readObject reads them back in that order and rebuilds a Cookie with
 * Cookie.Builder into clientCookies. getCookies returns that rebuilt cookie when present, else the
 * cookie given to the constructor.
 */
package cn.lorrilia.baselibrary.http.cookies;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Description:OkHttpCookies实现序列化Cookies
 */
class OkHttpCookies implements Serializable {

    /**
     * Transient, so default serialization skips it; on a deserialized instance it stays null
     * because readObject never sets it, which is why getCookies prefers clientCookies.
     */
    private final transient Cookie cookies;
    private transient Cookie clientCookies;//反序列化得到的cookie

    OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    //获得纯的cookie，用于做请求
    Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {//有反序列化得到的cookie时优先使用
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    //写对象方法
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    //读对象方法
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads must follow the exact order and types used in writeObject, since the stream is
        // positional; any mismatch reads wrong values or fails.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // hostOnlyDomain restores a cookie that matches only its exact host, while domain lets it
        // match subdomains too.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
