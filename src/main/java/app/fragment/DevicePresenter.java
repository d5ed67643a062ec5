/*
 * Fragment-bound MVP wrapper that gives the base class a plain BasePresenter for loading callbacks
 * and holds a lazily built helper and a view binder.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import raltaren.RaltaRenViewHolder;
import app.ui.handlers.ValueSupplier;
import com.tellaza.pad.base.BaseMvpFragment2;
import com.tellaza.pad.base.BasePresenter;
import com.tellaza.pad.base.LoadingListener;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class DevicePresenter extends BaseMvpFragment2<LoadingListener, BasePresenter<LoadingListener>> {
    public final Lazy lazyHelper;
    public RaltaRenViewHolder binder;

    // 构造函数直接传Fragment，让基类自己处理
    public DevicePresenter(Fragment fragment) {
        super(fragment);
        // ValueSupplier receives 15 and this instance, and nothing runs until lazyHelper's value
        // is first read.
        lazyHelper = LazyKt.lazy(new ValueSupplier(15, this));
    }

    @Override
    public final BasePresenter<LoadingListener> createPresenter() {
        // Each call builds a new, empty presenter.
        return new BasePresenter<>();
    }
}
