/*
 * Wires one row of the user list. The constructor looks up each required child of the row view by
 * id and stores it in the matching field of the view holder. unbind later clears those fields and
 * its own reference. The two calls are paired, and unbind may run only once: a second call finds
 * the target already null and throws.
 */
package in.calnotia.fuelsystem.fragment.user_management;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class UserListFragment$UserListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; null after unbind marks the binding as released.
   */
  private UserListFragment.UserListAdapter.MyViewHolder target;

  public UserListFragment$UserListAdapter$MyViewHolder_ViewBinding(
      UserListFragment.UserListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row layout with the given view type; the quoted
    // field name appears in the error when it does not.
    target.pump_name = Utils.findRequiredViewAsType(source, R.id.pump_name, "field 'pump_name'", TextView.class);
    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", TextView.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", TextView.class);
    target.invoice_access = Utils.findRequiredViewAsType(source, R.id.invoice_access, "field 'invoice_access'", TextView.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", ImageView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
    target.lin_call = Utils.findRequiredViewAsType(source, R.id.lin_call, "field 'lin_call'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserListFragment.UserListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pump_name = null;
    target.full_name = null;
    target.address = null;
    target.city = null;
    target.email_id = null;
    target.mobile_no = null;
    target.invoice_access = null;
    target.btn_edit = null;
    target.btn_delete = null;
    target.lin_call = null;
  }
}
