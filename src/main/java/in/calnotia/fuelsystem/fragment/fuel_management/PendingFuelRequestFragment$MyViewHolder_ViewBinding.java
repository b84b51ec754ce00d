/*
 * Connects one pending-request row's view holder to its views. The constructor looks up each view
 * ID inside the row view and stores the result in the matching holder field. unbind clears those
 * references so the holder stops keeping the views alive.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class PendingFuelRequestFragment$MyViewHolder_ViewBinding implements Unbinder {
  private PendingFuelRequestFragment.MyViewHolder target;

  public PendingFuelRequestFragment$MyViewHolder_ViewBinding(
      PendingFuelRequestFragment.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the ID is absent from the row
    // view or the view has another type. A layout change that drops or retypes one of these views
    // therefore fails here, when the holder is created, not later when the field is used.
    target.txt_remarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txt_remarks'", TextView.class);
    target.pump_name = Utils.findRequiredViewAsType(source, R.id.pump_name, "field 'pump_name'", TextView.class);
    target.reg_number = Utils.findRequiredViewAsType(source, R.id.reg_number, "field 'reg_number'", TextView.class);
    target.request_by = Utils.findRequiredViewAsType(source, R.id.request_by, "field 'request_by'", TextView.class);
    target.required_cash = Utils.findRequiredViewAsType(source, R.id.required_cash, "field 'required_cash'", TextView.class);
    target.required_date = Utils.findRequiredViewAsType(source, R.id.required_date, "field 'required_date'", TextView.class);
    target.required_fuel = Utils.findRequiredViewAsType(source, R.id.required_fuel, "field 'required_fuel'", TextView.class);
    target.btn_complete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btn_complete'", Button.class);
    target.btn_reject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btn_reject'", Button.class);
    target.card_call = Utils.findRequiredViewAsType(source, R.id.card_call, "field 'card_call'", CardView.class);
  }

  @Override
  public void unbind() {
    PendingFuelRequestFragment.MyViewHolder target = this.target;
    // The target is read and then set to null before any field is cleared. A second unbind
    // therefore finds null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_remarks = null;
    target.pump_name = null;
    target.reg_number = null;
    target.request_by = null;
    target.required_cash = null;
    target.required_date = null;
    target.required_fuel = null;
    target.btn_complete = null;
    target.btn_reject = null;
    target.card_call = null;
  }
}
