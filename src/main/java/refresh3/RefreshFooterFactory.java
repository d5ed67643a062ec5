/*
 * Creates a non-null RefreshHeaderListener for a given Context.
 */
package refresh3;

import android.content.Context;

import androidx.annotation.NonNull;

public interface RefreshFooterFactory {
    @NonNull
    RefreshHeaderListener create(Context context);
}
