package app.glide2;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type (Glide's generated options class): what GlideRequestManager keeps
 * as its default request options.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
}
