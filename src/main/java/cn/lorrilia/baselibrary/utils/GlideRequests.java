/*
 * Narrows Glide's RequestManager so its request-building methods return GlideRequest and its
 * default-option setters return GlideRequests, so chained calls keep these types. as() is where a
 * GlideRequest is constructed; the asBitmap, asGif, asDrawable, load, download and asFile
 * overrides call the base method and cast its result. The stored default options pass through
 * setRequestOptions, which keeps them as a GlideOptions.
 */
package cn.lorrilia.baselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Extends {@link com.bumptech.glide.RequestManager} so that its request-building methods
 * return a <code>GlideRequest</code> instead of a <code>RequestBuilder</code>, keeping the
 * chain of methods intact with types.
 *
 * <p>This class overrides {@link com.bumptech.glide.RequestManager#setRequestOptions(com.bumptech.glide.request.RequestOptions)}
 * so that options which are not already {@link GlideOptions} are wrapped in a new
 * {@link GlideOptions} before being set.
 *
 * @see com.bumptech.glide.RequestManager
 * @see com.bumptech.glide.RequestBuilder
 */
public class GlideRequests extends RequestManager {
  /**
   * Passes every argument unchanged to RequestManager, which keeps the Glide instance and context
   * used later by as().
   */
  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * The cast only narrows the return type; the base method applies toApply on top of the current
   * defaults and returns this same manager.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public GlideRequests applyDefaultRequestOptions(
      @NonNull RequestOptions toApply) {
    return (GlideRequests) super.applyDefaultRequestOptions(toApply);
  }

  /**
   * Unlike applyDefaultRequestOptions, this replaces the current defaults with toSet instead of
   * merging into them.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public GlideRequests setDefaultRequestOptions(
      @NonNull RequestOptions toSet) {
    return (GlideRequests) super.setDefaultRequestOptions(toSet);
  }

  /**
   * Builds each typed request with this manager as owner, so requests use its lifecycle and
   * default options.
   */
  @CheckResult
  @NonNull
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull Class<ResourceType> resourceType) {
    return new GlideRequest<>(glide, this, resourceType, context);
  }

   /**
    * The cast holds because the base method builds its request through as(), which is overridden
    * above to create a GlideRequest.
    */
   @CheckResult
   @NonNull
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

   /**
    * Each load overload starts from asDrawable(), so the request is typed as Drawable whatever the
    * model is.
    */
   @CheckResult
   @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

   /**
    * Kept with the base method's deprecation, so callers still see the deprecation warning.
    */
   @CheckResult
   @Deprecated
  @Override
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    // Catch-all for models without a typed overload; the model is passed through without any check
    // here.
    return (GlideRequest<Drawable>) super.load(model);
  }

   /**
    * downloadOnly, download and asFile type the request as File, so the result is the loaded file
    * rather than a decoded image.
    */
   @CheckResult
   @NonNull
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    return (GlideRequest<File>) super.download(model);
  }

   @CheckResult
   @NonNull
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  /**
   * Options that are already GlideOptions are stored as they are; any other RequestOptions is
   * copied into a new GlideOptions through apply(), so the stored options are always a
   * GlideOptions.
   */
  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
