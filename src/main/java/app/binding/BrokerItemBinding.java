/*
 * Abstract data-binding holder for a broker row with seven final view references: a check box, a
 * circular logo, a divider and four text views. It declares no bindable variable and no inflate
 * helper, so the concrete subclass supplies every view through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class BrokerItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox actionCheckBox;

  @NonNull
  public final CircularImageView brokerLogo;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView listingsCount;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * View arguments follow the alphabetical order of the fields, not their order in the layout.
   */
  protected BrokerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox actionCheckBox, CircularImageView brokerLogo, View divider, TextView extraText,
      TextView listingsCount, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionCheckBox = actionCheckBox;
    this.brokerLogo = brokerLogo;
    this.divider = divider;
    this.extraText = extraText;
    this.listingsCount = listingsCount;
    this.subtitle = subtitle;
    this.title = title;
  }

}
