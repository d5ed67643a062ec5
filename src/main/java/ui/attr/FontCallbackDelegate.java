/*
 * Wraps a font callback: a retrieved typeface is first applied to the given paint through the
 * applier, then passed on unchanged to the wrapped callback; failures are only forwarded.
 */
package ui.attr;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

public final class FontCallbackDelegate extends FontCallback {
    public final FontApplier fontApplier;
    public final TextPaint paint;
    public final FontCallback callback;

    /**
     * 字体回调代理器构造函数。
     *
     * @param applier        字体应用器。
     * @param paint          文字画笔。
     * @param fontCallback      被代理的字体回调。
     */
    public FontCallbackDelegate(FontApplier applier,  TextPaint paint, FontCallback fontCallback) {
        fontApplier = applier;
        this.paint = paint;
        this.callback = fontCallback;
    }

    @Override
    public final void onFontRetrieved( @NonNull  Typeface typeface, boolean fontResolveSuccess) {
        // Applying first means the wrapped callback already sees the paint using the new typeface.
        fontApplier.applyTypeface(paint, typeface);
        callback.onFontRetrieved(typeface, fontResolveSuccess);
    }

    @Override
    public final void onFontRetrievalFailed(int result) {
        callback.onFontRetrievalFailed(result);
    }
}
