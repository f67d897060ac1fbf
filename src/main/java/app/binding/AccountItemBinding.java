/*
 * Abstract data-binding holder for the account_item layout that keeps final references to four
 * child views and a bindable DrawerMenuItem view model, both filled in by the concrete subclass.
 * The static inflate overloads inflate R.layout.account_item through
 * ViewDataBinding.inflateInternal, and the shorter overload supplies DataBindingUtil's default
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.menu.DrawerMenuItem;
import com.quasavel.android.R;

public abstract class AccountItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView title;

  @Bindable
  protected DrawerMenuItem mViewModel;

  /**
   * Receives views the subclass has already located, and passes the component, root and count of
   * observed fields to the base class.
   */
  protected AccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actionButton, View divider, ImageView sectionIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.divider = divider;
    this.sectionIcon = sectionIcon;
    this.title = title;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccountItemBinding>inflateInternal(inflater, R.layout.account_item, root, attachToRoot, component);
  }
}
