/*
 * Fills the view fields of a RejectedFuelRequestFragment.MyViewHolder from one inflated row. The
 * constructor finds ten required views by id in source, casts each to its field type and assigns
 * it, and unbind sets all ten fields back to null. No listeners are attached here; the card's
 * click handler is set by the adapter each time a row is bound.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class RejectedFuelRequestFragment$MyViewHolder_ViewBinding implements Unbinder {
  private RejectedFuelRequestFragment.MyViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the row layout lacks that id, so the
   * layout and the holder's fields must keep matching.
   */
  public RejectedFuelRequestFragment$MyViewHolder_ViewBinding(
      RejectedFuelRequestFragment.MyViewHolder target, View source) {
    this.target = target;

    target.pump_name = Utils.findRequiredViewAsType(source, R.id.pump_name, "field 'pump_name'", TextView.class);
    target.reg_number = Utils.findRequiredViewAsType(source, R.id.reg_number, "field 'reg_number'", TextView.class);
    target.rejected_by = Utils.findRequiredViewAsType(source, R.id.rejected_by, "field 'rejected_by'", TextView.class);
    target.required_cash = Utils.findRequiredViewAsType(source, R.id.required_cash, "field 'required_cash'", TextView.class);
    target.required_fuel = Utils.findRequiredViewAsType(source, R.id.required_fuel, "field 'required_fuel'", TextView.class);
    target.request_time = Utils.findRequiredViewAsType(source, R.id.request_time, "field 'request_time'", TextView.class);
    target.rejected_time = Utils.findRequiredViewAsType(source, R.id.rejected_time, "field 'rejected_time'", TextView.class);
    target.request_reason = Utils.findRequiredViewAsType(source, R.id.request_reason, "field 'request_reason'", TextView.class);
    target.ll_request_reason = Utils.findRequiredViewAsType(source, R.id.ll_request_reason, "field 'll_request_reason'", LinearLayout.class);
    target.card_call = Utils.findRequiredViewAsType(source, R.id.card_call, "field 'card_call'", CardView.class);
  }

  @Override
  public void unbind() {
    RejectedFuelRequestFragment.MyViewHolder target = this.target;
    // Binding is single-use: after the first unbind, target is null, so a repeated call throws
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pump_name = null;
    target.reg_number = null;
    target.rejected_by = null;
    target.required_cash = null;
    target.required_fuel = null;
    target.request_time = null;
    target.rejected_time = null;
    target.request_reason = null;
    target.ll_request_reason = null;
    target.card_call = null;
  }
}
