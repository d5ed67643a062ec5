/*
 * Base for loading controllers that keep a TaskAction. instantiateView builds an object through a
 * public constructor taking a Context, returning null when cls is null or construction throws,
 * after printing the stack trace.
 */
package app.loading2;

import android.content.Context;

import java.lang.reflect.Constructor;

import loading.LoadingController;
import control.TaskActionView;
import task.TaskAction;

public abstract class BaseLoadingView implements LoadingController, TaskActionView {

    public TaskAction taskAction;

    public static Object instantiateView(Context ctx, Class cls) {
        if (cls == null) {
            return null;
        }
        Object view = null;
        try {
            Constructor constructor = cls.getConstructor(Context.class);
            view = constructor.newInstance(ctx);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return view;
    }

}
