/*
 * Links the ten view fields of EditCompletedRequestFragment to its layout and routes clicks on
 * edt_date and btn_update_request to onDateClick and updateRequest. It keeps those two views as
 * view7f0800d7 and view7f080073 so unbind can remove their listeners. The fields are filled in the
 * constructor and nulled again in unbind.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class EditCompletedRequestFragment_ViewBinding implements Unbinder {
  private EditCompletedRequestFragment target;

  private View view7f0800d7;

  private View view7f080073;

  public EditCompletedRequestFragment_ViewBinding(final EditCompletedRequestFragment target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails at once if the layout lacks this id or the view has
    // another class, and the quoted text names the field in that error.
    target.txt_pump_name = Utils.findRequiredViewAsType(source, R.id.txt_pump_name, "field 'txt_pump_name'", TextView.class);
    target.txt_reg_number = Utils.findRequiredViewAsType(source, R.id.txt_reg_number, "field 'txt_reg_number'", TextView.class);
    target.txt_req_fuel = Utils.findRequiredViewAsType(source, R.id.txt_req_fuel, "field 'txt_req_fuel'", TextView.class);
    target.txt_req_cash = Utils.findRequiredViewAsType(source, R.id.txt_req_cash, "field 'txt_req_cash'", TextView.class);
    target.txt_req_date = Utils.findRequiredViewAsType(source, R.id.txt_req_date, "field 'txt_req_date'", TextView.class);
    target.edt_filled_fuel = Utils.findRequiredViewAsType(source, R.id.edt_filled_fuel, "field 'edt_filled_fuel'", EditText.class);
    target.edt_cash_given = Utils.findRequiredViewAsType(source, R.id.edt_cash_given, "field 'edt_cash_given'", EditText.class);
    // edt_date is both a field and a click target, so it is looked up once as a plain View, then
    // castView checks that it is an EditText before it is assigned, and the same view gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.edt_date, "field 'edt_date' and method 'onDateClick'");
    target.edt_date = Utils.castView(view, R.id.edt_date, "field 'edt_date'", EditText.class);
    view7f0800d7 = view;
    // The debouncing listener drops repeat taps that arrive before the current one is released, so
    // one quick double tap opens only one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    target.edt_fuel_rate = Utils.findRequiredViewAsType(source, R.id.edt_fuel_rate, "field 'edt_fuel_rate'", EditText.class);
    target.img_proof = Utils.findRequiredViewAsType(source, R.id.img_proof, "field 'img_proof'", ImageView.class);
    // The update button has a click handler but no field, so it is only looked up here and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btn_update_request, "method 'updateRequest'");
    view7f080073 = view;
    // Each tap calls updateRequest, which sends the update only when isValidate passes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateRequest();
      }
    });
  }

  @Override
  public void unbind() {
    EditCompletedRequestFragment target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views from a layout that has been torn
    // down.
    target.txt_pump_name = null;
    target.txt_reg_number = null;
    target.txt_req_fuel = null;
    target.txt_req_cash = null;
    target.txt_req_date = null;
    target.edt_filled_fuel = null;
    target.edt_cash_given = null;
    target.edt_date = null;
    target.edt_fuel_rate = null;
    target.img_proof = null;

    // The listeners are removed before the references are dropped, so neither view keeps the
    // fragment alive after unbind.
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f080073.setOnClickListener(null);
    view7f080073 = null;
  }
}
