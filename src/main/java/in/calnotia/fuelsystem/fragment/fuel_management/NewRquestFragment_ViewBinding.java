/*
 * Wires the views of a fuel request screen to a NewRquestFragment: the constructor looks up each
 * view under a root view, stores it in the fragment's fields and attaches click listeners that
 * call the fragment's handler methods. unbind undoes all of it. The fragment's fields and handlers
 * are usable only between these two calls, and unbind may run just once per binding. Every lookup
 * is required, so a layout missing any of these ids or holding a view of another type fails during
 * construction.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class NewRquestFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private NewRquestFragment target;

  /**
   * Each of these fields keeps a view that received a click listener, so that unbind can detach
   * the listener later. Views bound only as fragment fields have no entry here.
   */
  private View view2131624365;

  private View view2131624368;

  private View view2131624154;

  private View view2131624156;

  private View view2131624158;

  private View view2131624371;

  private View view2131624374;

  private View view2131624376;

  private View view2131624379;

  private View view2131624381;

  private View view2131624997;

  /**
   * Each Utils lookup throws if the id is absent under source, and castView throws if the view is
   * not the stated class. The quoted description only names the field or method in that error
   * message.
   */
  public NewRquestFragment_ViewBinding(final NewRquestFragment target, View source) {
    this.target = target;

    View view;
    // The clickable views share one pattern: find the view, cast it into the fragment field,
    // remember it for unbind, then attach a listener that forwards to the fragment.
    view = Utils.findRequiredView(source, R.id.select_vehicle, "field 'select_vehicle' and method 'onSelectVehicle'");
    target.select_vehicle = Utils.castView(view, R.id.select_vehicle, "field 'select_vehicle'", EditText.class);
    view2131624365 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onSelectVehicle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_pump, "field 'select_pump' and method 'onSelectPump'");
    target.select_pump = Utils.castView(view, R.id.select_pump, "field 'select_pump'", EditText.class);
    view2131624368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPump();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_bv_vehicle, "field 'edt_bv_vehicle' and method 'onBVehicleClick'");
    target.edt_bv_vehicle = Utils.castView(view, R.id.edt_bv_vehicle, "field 'edt_bv_vehicle'", EditText.class);
    view2131624154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBVehicleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_BFM, "field 'edt_BFM' and method 'onBFMClick'");
    target.edt_BFM = Utils.castView(view, R.id.edt_BFM, "field 'edt_BFM'", EditText.class);
    view2131624156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBFMClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_b_ledger, "field 'edt_b_ledger' and method 'onBLegderClick'");
    target.edt_b_ledger = Utils.castView(view, R.id.edt_b_ledger, "field 'edt_b_ledger'", EditText.class);
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBLegderClick();
      }
    });
    // Plain input fields such as required_fuel are bound without any listener, so they need no
    // entry for unbind.
    target.required_fuel = Utils.findRequiredViewAsType(source, R.id.required_fuel, "field 'required_fuel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_unit, "field 'select_unit' and method 'onSelectUnits'");
    target.select_unit = Utils.castView(view, R.id.select_unit, "field 'select_unit'", EditText.class);
    view2131624371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectUnits();
      }
    });
    target.cash_to_drive = Utils.findRequiredViewAsType(source, R.id.cash_to_drive, "field 'cash_to_drive'", EditText.class);
    view = Utils.findRequiredView(source, R.id.required_date, "field 'required_date' and method 'onDateClick'");
    target.required_date = Utils.castView(view, R.id.required_date, "field 'required_date'", EditText.class);
    view2131624374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_fuel_type, "field 'select_fuel_type' and method 'onSelectFuelType'");
    target.select_fuel_type = Utils.castView(view, R.id.select_fuel_type, "field 'select_fuel_type'", EditText.class);
    view2131624376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFuelType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_request, "field 'btn_send_request' and method 'onSendRequestClick'");
    target.btn_send_request = Utils.castView(view, R.id.btn_send_request, "field 'btn_send_request'", Button.class);
    view2131624379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendRequestClick();
      }
    });
    target.layout_header = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layout_header'", RelativeLayout.class);
    target.txt_heder_name = Utils.findRequiredViewAsType(source, R.id.txt_heder_name, "field 'txt_heder_name'", TextView.class);
    target.cb_fuel_tank = Utils.findRequiredViewAsType(source, R.id.cb_fuel_tank, "field 'cb_fuel_tank'", CheckBox.class);
    // A click anywhere on the rl_full_tank row calls onFullTankClick. cb_fuel_tank, bound above,
    // is only a field here and gets no listener.
    view = Utils.findRequiredView(source, R.id.rl_full_tank, "field 'rl_full_tank' and method 'onFullTankClick'");
    target.rl_full_tank = Utils.castView(view, R.id.rl_full_tank, "field 'rl_full_tank'", RelativeLayout.class);
    view2131624381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullTankClick();
      }
    });
    target.rl_unit = Utils.findRequiredViewAsType(source, R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
    target.edt_remarks = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'edt_remarks'", EditText.class);
    target.linMarket = Utils.findRequiredViewAsType(source, R.id.linMarket, "field 'linMarket'", LinearLayout.class);
    // img_back is bound only for its click handler and has no fragment field, which is why its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onCancleClick'");
    view2131624997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClick();
      }
    });
  }

  /**
   * Reads target into a local and clears this.target before any other work. A second unbind call
   * then finds null and throws IllegalStateException instead of running twice.
   */
  @Override
  public void unbind() {
    NewRquestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views after the binding is released.
    // Any fragment code that reads these fields after unbind will see null.
    target.select_vehicle = null;
    target.select_pump = null;
    target.edt_bv_vehicle = null;
    target.edt_BFM = null;
    target.edt_b_ledger = null;
    target.required_fuel = null;
    target.select_unit = null;
    target.cash_to_drive = null;
    target.required_date = null;
    target.select_fuel_type = null;
    target.btn_send_request = null;
    target.layout_header = null;
    target.txt_heder_name = null;
    target.cb_fuel_tank = null;
    target.rl_full_tank = null;
    target.rl_unit = null;
    target.edt_remarks = null;
    target.linMarket = null;

    // Each anonymous listener captured target, so a view that kept its listener would keep the
    // fragment reachable. Listeners are detached first, then the stored view is dropped.
    view2131624365.setOnClickListener(null);
    view2131624365 = null;
    view2131624368.setOnClickListener(null);
    view2131624368 = null;
    view2131624154.setOnClickListener(null);
    view2131624154 = null;
    view2131624156.setOnClickListener(null);
    view2131624156 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;
    view2131624371.setOnClickListener(null);
    view2131624371 = null;
    view2131624374.setOnClickListener(null);
    view2131624374 = null;
    view2131624376.setOnClickListener(null);
    view2131624376 = null;
    view2131624379.setOnClickListener(null);
    view2131624379 = null;
    view2131624381.setOnClickListener(null);
    view2131624381 = null;
    // img_back has no fragment field to clear, but its listener still referenced the fragment, so
    // it is detached like the others.
    view2131624997.setOnClickListener(null);
    view2131624997 = null;
  }
}
