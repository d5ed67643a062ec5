package telemetry.parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;

public final class ParcelUtils {

  /**
   * Returns {@code true} if {@code a} and {@code b} are equal according to {@link Object#equals(Object)}.
   * (This is valid even if either value is {@code null}.)
   */
  public static boolean equal(@Nullable Object a, @Nullable Object b) {
    // a == b covers both null and the same instance, so equals only runs on a non-null a.
    return a == b || (a != null && a.equals(b));
  }

  public static final class ToStringHelper {
    /**
     * Returns a string in the format {@code ClassName{field=value, ...}}.
     */
    @Override
    @NonNull
    public final String toString() {
      final StringBuilder builder = new StringBuilder(100);
      builder.append(parcelable.getClass().getSimpleName()).append('{');
      ArrayList fields = this.fields;
      // The separator is skipped after the last field. x=1 and y=null give Name{x=1, y=null}, and
      // no fields give Name{}.
      for (int i = 0, size = fields.size(); i < size; ++i) {
        builder.append(fields.get(i));
        if(i < size - 1) {
          builder.append(", ");
        }
      }
      return builder.append('}').toString();
    }

    public final AbstractSafeParcelable parcelable;
    public final ArrayList fields;

    public ToStringHelper(AbstractSafeParcelable parcelable) {
      this.parcelable = parcelable;
      fields = new ArrayList();
    }
    @CanIgnoreReturnValue
    @NonNull
    public final void addField(@Nullable Object value, @NonNull String field) {
      // Fields keep insertion order; a null value prints as null through string concatenation.
      fields.add(field + '=' + value);
    }
  }
}
