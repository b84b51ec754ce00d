/*
 * Fills every view field of one invoice row holder from its inflated row, and empties them again
 * on unbind. The constructor looks up eleven views by resource ID, each one required and cast to
 * its expected widget type. A row layout that lacks any of them therefore fails when the row is
 * bound, not later in onBindViewHolder. The holder is kept until unbind, which may run only once.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class GenerateInvoiceFragment$GenerateInvoiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GenerateInvoiceFragment.GenerateInvoiceAdapter.MyViewHolder target;

  /**
   * Reached through ButterKnife.bind in the holder's constructor; source is the row view inflated
   * from recycle_invoice_details.
   */
  public GenerateInvoiceFragment$GenerateInvoiceAdapter$MyViewHolder_ViewBinding(GenerateInvoiceFragment.GenerateInvoiceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    target.reg_number = Utils.findRequiredViewAsType(source, R.id.reg_number, "field 'reg_number'", TextView.class);
    target.pump_name = Utils.findRequiredViewAsType(source, R.id.pump_name, "field 'pump_name'", TextView.class);
    target.required_fuel = Utils.findRequiredViewAsType(source, R.id.required_fuel, "field 'required_fuel'", TextView.class);
    target.required_cash = Utils.findRequiredViewAsType(source, R.id.required_cash, "field 'required_cash'", TextView.class);
    target.required_date = Utils.findRequiredViewAsType(source, R.id.required_date, "field 'required_date'", TextView.class);
    target.filled_fuel = Utils.findRequiredViewAsType(source, R.id.filled_fuel, "field 'filled_fuel'", TextView.class);
    target.given_cash = Utils.findRequiredViewAsType(source, R.id.given_cash, "field 'given_cash'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.fuel_rate = Utils.findRequiredViewAsType(source, R.id.fuel_rate, "field 'fuel_rate'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    GenerateInvoiceFragment.GenerateInvoiceAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are emptied so that the guard above trips on any later call.
    this.target = null;

    target.check_box = null;
    target.reg_number = null;
    target.pump_name = null;
    target.required_fuel = null;
    target.required_cash = null;
    target.required_date = null;
    target.filled_fuel = null;
    target.given_cash = null;
    target.date = null;
    target.fuel_rate = null;
    target.total_amount = null;
  }
}
