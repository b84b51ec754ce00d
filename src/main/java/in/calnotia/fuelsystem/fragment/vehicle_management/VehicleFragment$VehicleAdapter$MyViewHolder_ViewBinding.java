/*
 * Looks up ten child views of one vehicle row by id and stores each in the matching field of the
 * row holder, so the holder can fill them without searching the view again. The constructor does
 * all the binding at once, and unbind reverses it by clearing the same fields.
 */
package in.calnotia.fuelsystem.fragment.vehicle_management;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class VehicleFragment$VehicleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that are already
   * released.
   */
  private VehicleFragment.VehicleAdapter.MyViewHolder target;

  public VehicleFragment$VehicleAdapter$MyViewHolder_ViewBinding(
      VehicleFragment.VehicleAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field in the description string
    // when the id is absent from the row layout or the view has another type.
    target.reg_number = Utils.findRequiredViewAsType(source, R.id.reg_number, "field 'reg_number'", TextView.class);
    target.reg_cost = Utils.findRequiredViewAsType(source, R.id.reg_cost, "field 'reg_cost'", TextView.class);
    target.engine_no = Utils.findRequiredViewAsType(source, R.id.engine_no, "field 'engine_no'", TextView.class);
    target.chasis_no = Utils.findRequiredViewAsType(source, R.id.chasis_no, "field 'chasis_no'", TextView.class);
    target.no_of_tyres = Utils.findRequiredViewAsType(source, R.id.no_of_tyres, "field 'no_of_tyres'", TextView.class);
    target.driver_name = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driver_name'", TextView.class);
    target.driver_mobile_no = Utils.findRequiredViewAsType(source, R.id.driver_mobile_no, "field 'driver_mobile_no'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.lin_call = Utils.findRequiredViewAsType(source, R.id.lin_call, "field 'lin_call'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VehicleFragment.VehicleAdapter.MyViewHolder target = this.target;
    // unbind may succeed only once per binding, since a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reg_number = null;
    target.reg_cost = null;
    target.engine_no = null;
    target.chasis_no = null;
    target.no_of_tyres = null;
    target.driver_name = null;
    target.driver_mobile_no = null;
    target.delete = null;
    target.edit = null;
    target.lin_call = null;
  }
}
