/*
 * Layout inflater factory that builds views through an AppCompat activity's delegate. For
 * TextViews whose android:text is a string resource, it then resets the text from baseActivity's
 * resources. onCreateView finds the AppCompatActivity through the parent's context, or through the
 * given context when there is no parent. Returning null leaves that view to the inflater's own
 * handling.
 */
package ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.lc.base.BaseActivity;

public final class ActivityViewFactory implements LayoutInflater.Factory2 {

    public final BaseActivity baseActivity;

    public ActivityViewFactory(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        AppCompatActivity appCompatActivity = getAppCompatActivity(context, parent);
        if (appCompatActivity == null) {
            return null;
        }
        View view = null;

        // 记录旧的text值
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        String oriText = null;

        AppCompatDelegate appCompatDelegate = appCompatActivity.getDelegate();
        view = appCompatDelegate.createView(parent, name, context, attrs);

        // A dot after the first character marks a fully qualified class name such as a custom
        // widget, which LayoutInflater.createView can build without a prefix. Failures are printed
        // and leave view null.
        if (view == null && name.indexOf('.') > 0) {
            try {
                view = layoutInflater.createView(name, null, attrs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (view != null && view instanceof TextView) {
            // getResourceId returns 0 when the text is a literal or absent, so only
            // resource-backed text is reset.
            int id = a.getResourceId(0, 0);
            if (id != 0) {
                oriText = baseActivity.getResources().getString(id);
                ((TextView) view).setText(oriText);
            }
        }
        a.recycle();
        return view;
    }

    @Nullable
    private AppCompatActivity getAppCompatActivity(Context context, View parent) {
        AppCompatActivity compatActivity = null;
        if (parent == null) {
            if (context instanceof AppCompatActivity) {
                compatActivity = (AppCompatActivity) context;
            }
        } else {
            Context viewContext = parent.getContext();
            if (viewContext instanceof AppCompatActivity) {
                compatActivity = (AppCompatActivity) parent.getContext();
            }
        }

        return compatActivity;
    }

    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return null;
    }
}
