/*
 * Creates a non-null HeaderAnimator for a given Context.
 */
package refresh3;

import android.content.Context;

import androidx.annotation.NonNull;

public interface RefreshHeaderFactory {
    @NonNull
    HeaderAnimator create(Context context);
}
