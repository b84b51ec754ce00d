/*
 * Binds a list row's four TextViews (name, company, mobile, email) by ID into an invitation view
 * holder, failing at once if any view is missing or has the wrong type, and clears them again on
 * unbind.
 */
package in.calnotia.fuelsystem.fragment.invitation_management;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class InvitaionFragment$InvitationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; unbind sets it to null.
   */
  private InvitaionFragment.InvitationAdapter.MyViewHolder target;

  public InvitaionFragment$InvitationAdapter$MyViewHolder_ViewBinding(
      InvitaionFragment.InvitationAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", TextView.class);
    target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitaionFragment.InvitationAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.company_name = null;
    target.mobile_no = null;
    target.email_id = null;
  }
}
