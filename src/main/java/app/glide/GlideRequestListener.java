/*
 * Glide request listener that only touches its ImageListener owner; both callbacks return false,
 * which under Glide's RequestListener contract lets Glide go on to update the target itself.
 */
package app.glide;

import app.listener.ImageListener;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideRequestListener implements RequestListener<Object> {
    public final ImageListener owner;

    public GlideRequestListener(ImageListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object obj, Target<Object> target, boolean isFirstResource) {
        // getClass() on owner throws NullPointerException when owner is null; apart from that the
        // error and the loaded resource are ignored.
        this.owner.getClass();
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        this.owner.getClass();
        return false;
    }
}
