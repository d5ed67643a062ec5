/*
 * Gives this app's Glide request manager, whose builders and default options are the app's own
 * subclasses. The as() override is where every GlideRequestBuilder gets created. The asX, download
 * and load overrides call the base method and cast the result, so each cast holds only while the
 * base method builds through as(). setRequestOptions turns any incoming options into
 * GlideRequestOptions before storing them, and the default-option setters run under this manager's
 * lock.
 */
package app.glide2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out this app's request builders and request options.
 */
@SuppressWarnings("deprecation")
public final class GlideRequestManager extends RequestManager {

  /**
   * Only forwards to the base manager. The context given here is the one as() passes to each
   * builder it creates.
   */
  @SuppressWarnings("deprecation")
  public GlideRequestManager(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * The narrower return type relies on the base asBitmap() creating its builder through as(),
   * which is overridden below. A builder made any other way would fail this cast with a
   * ClassCastException.
   */
  @NonNull
  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    // 这里进行自定义类的重新封装
    // noinspection unchecked,deprecation
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @NonNull
  @Override
  public RequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
    // The base call returns this same manager, which is cast to the app's class here. The declared
    // type stays RequestManager, so chained calls see only base methods.
    return (GlideRequestManager) super.addDefaultRequestListener(requestListener);
  }

  @NonNull
  @Override
  @SuppressWarnings("deprecation")
  public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Holds this manager's monitor while the options are merged, so the update cannot interleave
    // with other blocks synchronized on the same manager.
    synchronized (this) {
      return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }
  }

  @NonNull
  @Override
  @SuppressWarnings("deprecation")
  public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    // Takes the same lock as applyDefaultRequestOptions, so inside these blocks a replace and a
    // merge never run at the same time.
    synchronized (this) {
      return (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
    }
  }

  @Override
  public void setRequestOptions(@NonNull RequestOptions toSet) {
    // Keeps the stored options of the app's subclass. An instance already of that type is stored
    // as is; any other is copied onto a fresh GlideRequestOptions through apply, and that new
    // object is stored instead of the caller's.
    if (toSet instanceof GlideRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(toSet));
    }
  }

  /**
   * Creates this app's request builder for the given resource class.
   *
   * @param resourceClass The type to load the resource as.
   */
  @NonNull
  @CheckResult
  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // Every builder this manager hands out starts here. The overrides below only cast what the
    // base methods return, so all their casts depend on this line.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings("deprecation")
  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequestBuilder<GifDrawable> asGif() {
    return (GlideRequestBuilder<GifDrawable>) super.asGif();
  }

  /**
   * asGifBuilder, asBitmapBuilder and asDrawableBuilder return the same builders as asGif,
   * asBitmap and asDrawable, under names that override no base method.
   */
  @NonNull
  @CheckResult
  public GlideRequestBuilder<GifDrawable> asGifBuilder() {
    return (GlideRequestBuilder<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Bitmap> asBitmapBuilder() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> asDrawableBuilder() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

    /**
     * downloadOnly, download and asFile produce a GlideRequestBuilder<File> but declare
     * RequestBuilder<File>, so callers must cast to reach the subclass's methods.
     */
    @NonNull
  @Override
  @CheckResult
  public RequestBuilder<File> downloadOnly() {
    return (GlideRequestBuilder<File>) super.downloadOnly();
  }

  @CheckResult
  @NonNull
  @Override
  @SuppressWarnings("CheckResult")
  public RequestBuilder<File> download(@Nullable Object model) {
    return (GlideRequestBuilder<File>) super.download(model);
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<File> asFile() {
    return (GlideRequestBuilder<File>) super.asFile();
  }

  /**
   * Each load overload goes through the base load, which starts from asDrawable() and so from
   * as(Drawable.class). The object is a GlideRequestBuilder<Drawable> even though the declared
   * type stays RequestBuilder<Drawable>.
   */
  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings("deprecation")
  public RequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequestBuilder<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings("deprecation")
  public RequestBuilder<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<Drawable>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings("deprecation")
  public RequestBuilder<Drawable> load(@Nullable String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings("deprecation")
  public RequestBuilder<Drawable> load(@Nullable Uri uri) {
    return (GlideRequestBuilder<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings("deprecation")
  public RequestBuilder<Drawable> load(@Nullable File file) {
    return (GlideRequestBuilder<Drawable>) super.load(file);
  }

  @NonNull
  @CheckResult
  @SuppressWarnings({"deprecation", "CheckResult"})
  @Override
  public RequestBuilder<Drawable> load(
      @DrawableRes @RawRes @Nullable Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.load(resourceId);
  }

  @Deprecated
  @CheckResult
  @Override
  @SuppressWarnings("deprecation")
  public RequestBuilder<Drawable> load(@Nullable URL url) {
    return (GlideRequestBuilder<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings("deprecation")
  public RequestBuilder<Drawable> load(@Nullable byte[] model) {
    return (GlideRequestBuilder<Drawable>) super.load(model);
  }

  /**
   * The compiler picks this overload when the argument's static type matches none of the typed
   * overloads above.
   */
  @NonNull
  @CheckResult
  @Override
  @SuppressWarnings({"CheckResult", "deprecation"})
  public RequestBuilder<Drawable> load(@Nullable Object model) {
    return (GlideRequestBuilder<Drawable>) super.load(model);
  }
}
