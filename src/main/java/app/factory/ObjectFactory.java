/*
 * Produces one object per call, chosen by an integer type fixed at construction, so one Function0
 * class can back many different lazy values. Callers wrap an instance in LazyKt.lazy, as
 * ProviderRegistry does with type 0, and invoke then runs when the value is first needed. Types 4
 * and 5 return whatever getInstance hands back, and type 24 returns the Unit singleton. The
 * remaining listed types construct a new object on each call. Any type outside 0 to 26, negatives
 * included, falls to the default branch and yields a styled Paint.
 */
package app.factory;

import kotlin.jvm.functions.Function0;
import android.graphics.Color;
import android.graphics.Paint;

import app.AppContext;
import app.base.DevicePreferences;
import app.component.ComponentHolder;
import app.data.ContextHolder;
import app.dataflow.IotDeviceController;
import app.door.ComponentFactory;
import app.lazy.LazyCallbacks;
import app.live.TwoCastRectSetter;
import app.model3.FixedIdentifier;
import app.ixlefen.IxleFenManager;
import ui.window.WindowMoveAnimator;

import com.tellaza.pad.base.R;
import com.lc.lib.http.bean.IotManager;
import com.lorreno.common.ability.AbilityManager;
import com.lorreno.common.rest.utils.Utils_inside;
import com.lorreno.lcsdk.Data.TalkParameter;
import com.mm.android.lc.biz.record.image.CloudImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import kotlin.LazyKt;
import reflect2.MiscHelpers;

import media.provider.PwdManagerProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class ObjectFactory implements Function0 {

    /**
     * Fixed at construction; selects the branch of invoke, with 0 to 26 mapped explicitly.
     */
    public final int type;

    public ObjectFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Apart from cases 4, 5 and 24, every call builds a fresh object, so creating a value only
        // once depends on the lazy wrapper around this factory.
        switch (this.type) {
            case 0:
                return new MiscHelpers();
            case 1:
                // Reads the application context when invoke runs, not when this factory is
                // constructed.
                return new ContextHolder<>(AppContext.getAppContext());
            case 2:
                return new FixedIdentifier("closeCamera");
            case 3:
                return new FixedIdentifier("siren");
            case 4:
                return AbilityManager.getInstance();
            case 5:
                return Utils_inside.getInstance();
            case 6:
                return new TalkParameter();
            case 7: {
                return new WindowMoveAnimator(new TwoCastRectSetter());
            }
            case 8:
                return new MiscHelpers();
            case 9:
                return new ArrayList();
            case 10: {
                ComponentHolder componentHolder = new ComponentHolder();
                LazyKt.lazy(new ComponentFactory(12));
                return componentHolder;
            }
            case 11:
                return new MiscHelpers();
            case 12:
                // Uses the default locale at call time and gives year, month and day joined by
                // colons; each call yields its own formatter, which matters because
                // SimpleDateFormat is not thread-safe.
                return new SimpleDateFormat("yyyy:MM:dd", Locale.getDefault());
            case 13:
                // Two-digit hour of day, 00 to 23.
                return new SimpleDateFormat("HH", Locale.getDefault());
            case 14:
                return new LazyCallbacks();
            case 15:
                // One drawable serves as the placeholder while loading, for an empty URI and on
                // failure; images are cached in memory and on disk and turned by their EXIF data.
                // Cases 22 and 23 differ only in the placeholder.
                return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.play_module_common_defaultcover_full).showImageForEmptyUri(R.drawable.play_module_common_defaultcover_full).showImageOnFail(R.drawable.play_module_common_defaultcover_full).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
            case 16:
                return new PwdManagerProvider();
            case 17:
                return new IotDeviceController("javaClass");
            case 18:
                return new CloudImageManager();
            case 19: {
                // Hours, minutes and seconds on a 24-hour clock, separated by colons.
                return new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            }
            case 20:
                return new IxleFenManager();
            case 21:
                return new ArrayList();
            case 22:
                return new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.common_bg_message_default).showImageForEmptyUri(R.mipmap.common_bg_message_default).showImageOnFail(R.mipmap.common_bg_message_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
            case 23:
                return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.play_module_common_defaultcover_big).showImageForEmptyUri(R.drawable.play_module_common_defaultcover_big).showImageOnFail(R.drawable.play_module_common_defaultcover_big).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
            case 24:
                return kotlin.Unit.INSTANCE;
            case 25:
                return new DevicePreferences();
            case 26:
                return new IotManager();
            default: {
                // Any unlisted type yields a white outline paint: an anti-aliased 5-unit stroke
                // with a gray shadow of radius 10, offset 2 right and 2 down.
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(5.0f);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setShadowLayer(10.0f, 2.0f, 2.0f, Color.GRAY);
                return paint;
            }
        }
    }
}
