/*
 * Gives each pump-picker row holder its name text, radio button and row layout from the inflated
 * row, and clears all three fields on unbind.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class AddFuelRatePumpTypeFragment$AddFuelRatePumpTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddFuelRatePumpTypeFragment.AddFuelRatePumpTypeAdapter.MyViewHolder target;

  public AddFuelRatePumpTypeFragment$AddFuelRatePumpTypeAdapter$MyViewHolder_ViewBinding(
      AddFuelRatePumpTypeFragment.AddFuelRatePumpTypeAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks one of these IDs or holds another view type there, so the
    // layout must keep all three.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    target.linear_row = Utils.findRequiredViewAsType(source, R.id.linear_row, "field 'linear_row'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddFuelRatePumpTypeFragment.AddFuelRatePumpTypeAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.radio = null;
    target.linear_row = null;
  }
}
