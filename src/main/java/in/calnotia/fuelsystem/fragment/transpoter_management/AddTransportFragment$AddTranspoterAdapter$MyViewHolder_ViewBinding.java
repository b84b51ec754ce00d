/*
 * Fills the row holder's five view fields from an inflated row layout and clears them again. The
 * constructor looks up each view by id and requires it to exist with the expected type, so a row
 * layout missing one of these ids fails at binding time rather than later in onBindViewHolder.
 */
package in.calnotia.fuelsystem.fragment.transpoter_management;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class AddTransportFragment$AddTranspoterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddTransportFragment.AddTranspoterAdapter.MyViewHolder target;

  public AddTransportFragment$AddTranspoterAdapter$MyViewHolder_ViewBinding(
      AddTransportFragment.AddTranspoterAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", TextView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
  }

  @Override
  public void unbind() {
    AddTransportFragment.AddTranspoterAdapter.MyViewHolder target = this.target;
    // Unbinding twice is an error: the first call nulls the stored target, so a second call stops
    // here instead of nulling fields of a holder already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.company_name = null;
    target.city = null;
    target.mobile_no = null;
    target.btn_add = null;
  }
}
