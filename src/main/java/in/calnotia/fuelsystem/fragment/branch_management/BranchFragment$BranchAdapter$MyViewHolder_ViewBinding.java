/*
 * Binds the eight row views of a branch list item onto a MyViewHolder's fields, and clears them
 * again. The constructor looks up each view by id in the inflated row and casts it to the field's
 * type. unbind releases the holder, and it can be called only once per binding.
 */
package in.calnotia.fuelsystem.fragment.branch_management;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class BranchFragment$BranchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BranchFragment.BranchAdapter.MyViewHolder target;

  public BranchFragment$BranchAdapter$MyViewHolder_ViewBinding(
      BranchFragment.BranchAdapter.MyViewHolder target, View source) {
    // The holder is kept so that unbind can find and null the same fields later.
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.branch_name = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branch_name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", TextView.class);
    target.main_branch = Utils.findRequiredViewAsType(source, R.id.main_branch, "field 'main_branch'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
  }

  @Override
  public void unbind() {
    BranchFragment.BranchAdapter.MyViewHolder target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.branch_name = null;
    target.address = null;
    target.city = null;
    target.mobile_no = null;
    target.main_branch = null;
    target.delete = null;
    target.edit = null;
  }
}
