/*
 * Static helpers, each starting a Glide request tied to the given context's lifecycle and loading
 * the result into the view. The overloads differ by source: URL, file or drawable resource. Two of
 * them add options: a shared placeholder, or rounded corners.
 */
package cn.lorrilia.baselibrary.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * <p>
 * className : ImageLoader
 * <p>
 * description : 图片加载 (Glide)
 */
public class ImageLoader {

    /**
     * Only static methods; no instances.
     */
    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void load(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 带占位图, 加载失败时也显示占位图. dontAnimate keeps a CircleImageView target working.
     */
    public static void load(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        // The same drawable serves as both placeholder and error image.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).dontAnimate())
                .into(imageView);
    }

    /**
     * 圆角图片
     *
     * @param radius 圆角半径 (px)
     */
    public static void loadWithCorner(Context context, String url, ImageView imageView, int radius) {
        // Because this sets an explicit transformation, Glide does not add the ImageView scaleType
        // crop. The corners are cut on the bitmap itself.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }
}
