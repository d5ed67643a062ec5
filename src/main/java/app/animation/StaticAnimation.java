package app.animation;

import androidx.annotation.Nullable;

import java.util.Collections;

import value.ValueCallback;
import value.ValueNode;

/**
 *  A KeyframeAnimation with one fixed value, passed through its value callback.
 */
public final class StaticAnimation<K, A> extends KeyframeAnimation<K, A> {
    public final A value;

    /**
     * Has no keyframes, so every value comes from the callback.
     */
    public StaticAnimation(ValueCallback<A> valueCallback, @Nullable A value) {
        super(Collections.emptyList());
        this.setValueCallback(valueCallback);

        this.value = value;
    }

    @Override
    public final void updateListeners() {
        // Without a callback the value cannot change, so listeners are not notified.
        if (this.valueCallback == null) {
            return;
        }
        super.updateListeners();
    }

    @Override
    public final float getEndProgress() {
        return 1f;
    }

    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public final A getValue() {
        // Without a callback the fixed value is returned as is. Otherwise both arguments
        // are the fixed value.
        if (valueCallback == null) {
            return value;
        }
        return valueCallback.resolve(value, value);
    }

    @Override
    public final A getValueAt(ValueNode<K> keyframe, float keyframeProgress) {
        return getValue();
    }
}
