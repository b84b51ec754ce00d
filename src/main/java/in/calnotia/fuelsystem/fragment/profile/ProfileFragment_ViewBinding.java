/*
 * Binds ProfileFragment to its layout. The constructor assigns the five detail text views and the
 * two buttons, and connects the edit button to onEditClick and the change-password button to
 * onChangePasswordClick. Both buttons are kept here so unbind can detach their listeners after
 * nulling every bound field. A second unbind throws.
 */
package in.calnotia.fuelsystem.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Edit button, kept so unbind can remove its listener.
   */
  private View view2131230819;

  /**
   * Change-password button, kept so unbind can remove its listener.
   */
  private View view2131230810;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if an id is absent or its view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onEditClick'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", Button.class);
    view2131230819 = view;
    // Debounced so a double tap adds the edit screen once rather than stacking two copies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btn_change_password' and method 'onChangePasswordClick'");
    target.btn_change_password = Utils.castView(view, R.id.btn_change_password, "field 'btn_change_password'", Button.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Throws on a repeated call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.company_name = null;
    target.address = null;
    target.city = null;
    target.email_id = null;
    target.btn_edit = null;
    target.btn_change_password = null;

    // Clearing the listeners drops the anonymous listeners' references to the fragment.
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
