package cn.lorrilia.baselibrary.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * Options that GlideRequests stores for its requests. Only what GlideRequests uses is written
 * here: the inherited {@link RequestOptions#apply(RequestOptions)}.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
