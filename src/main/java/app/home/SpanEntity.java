/*
 * Multi-item list entity that also reports its span for a given span size.
 */
package app.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface SpanEntity extends MultiItemEntity {

	int getSpan(int spanSize);
}
