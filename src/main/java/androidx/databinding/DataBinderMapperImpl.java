package androidx.databinding;

import android.view.View;

import com.quasavel.android.R;

import app.binding.AccountItemBindingImpl;

/**
 * The mapper that the data binding compiler writes for an app (DataBindingUtil creates it by this
 * name): it hands each data-bound layout of the app its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.account_item) {
            return new AccountItemBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/account_item_0".equals(tag) ? R.layout.account_item : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 1 ? "viewModel" : null;
    }
}
