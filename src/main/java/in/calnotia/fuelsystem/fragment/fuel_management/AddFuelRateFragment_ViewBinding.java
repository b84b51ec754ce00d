/*
 * Connects AddFuelRateFragment's pump, diesel and petrol fields and its back and save controls.
 * The pump field is both a bound field and a click target that opens the picker. The three View
 * fields keep the clickable views so unbind can detach their listeners after clearing the
 * fragment's fields.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class AddFuelRateFragment_ViewBinding implements Unbinder {
  private AddFuelRateFragment target;

  private View view7f0800d8;

  private View view7f08014b;

  private View view7f08006c;

  public AddFuelRateFragment_ViewBinding(final AddFuelRateFragment target, View source) {
    this.target = target;

    View view;
    // The pump field is looked up once and cast to EditText, serving both the edt_pump field and
    // onPumpClick; the lookup throws if the ID is missing or is not an EditText.
    view = Utils.findRequiredView(source, R.id.edt_pump, "field 'edt_pump' and method 'onPumpClick'");
    target.edt_pump = Utils.castView(view, R.id.edt_pump, "field 'edt_pump'", EditText.class);
    view7f0800d8 = view;
    // DebouncingOnClickListener drops a tap that comes too soon after the last handled one, so a
    // double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPumpClick();
      }
    });
    // The price fields are plain fields with no click handler.
    target.edt_diesel_price = Utils.findRequiredViewAsType(source, R.id.edt_diesel_price, "field 'edt_diesel_price'", EditText.class);
    target.edt_petrol_price = Utils.findRequiredViewAsType(source, R.id.edt_petrol_price, "field 'edt_petrol_price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
    view7f08006c = view;
    // Save is debounced the same way, so a quick double tap sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddFuelRateFragment target = this.target;
    // A second unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_pump = null;
    target.edt_diesel_price = null;
    target.edt_petrol_price = null;

    // Listeners come off before the references are dropped, so no view keeps calling the fragment.
    view7f0800d8.setOnClickListener(null);
    view7f0800d8 = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f08006c.setOnClickListener(null);
    view7f08006c = null;
  }
}
