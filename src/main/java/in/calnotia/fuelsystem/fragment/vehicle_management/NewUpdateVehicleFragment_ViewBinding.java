/*
 * Connects NewUpdateVehicleFragment's annotated fields and click methods to the views of an
 * inflated layout. The constructor looks up each view by id and assigns it to the fragment. It
 * also attaches listeners to the two date fields, the save button and the back image. unbind
 * reverses all of this and may be called only once.
 */
package in.calnotia.fuelsystem.fragment.vehicle_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

/**
 * Holds the fragment and the clickable views so that unbind can later null the fields and remove
 * the listeners.
 */
public class NewUpdateVehicleFragment_ViewBinding implements Unbinder {
  private NewUpdateVehicleFragment target;

  /**
   * One stored view per click binding. These are the views whose listeners unbind must remove.
   */
  private View viewRegValidFrom;

  private View viewRegValidTo;

  private View viewBtnUpdate;

  private View viewImgBack;

  public NewUpdateVehicleFragment_ViewBinding(final NewUpdateVehicleFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception when the id is missing from the layout or the view
    // is of the wrong type, so the layout must contain every bound id.
    target.reg_number_formate = Utils.findRequiredViewAsType(source, R.id.reg_number_formate, "field 'reg_number_formate'", EditText.class);
    target.reg_cost = Utils.findRequiredViewAsType(source, R.id.reg_cost, "field 'reg_cost'", EditText.class);
    target.issuing_authority = Utils.findRequiredViewAsType(source, R.id.issuing_authority, "field 'issuing_authority'", EditText.class);
    target.chasis_no = Utils.findRequiredViewAsType(source, R.id.chasis_no, "field 'chasis_no'", EditText.class);
    target.engine_no = Utils.findRequiredViewAsType(source, R.id.engine_no, "field 'engine_no'", EditText.class);
    target.manufacturing_year = Utils.findRequiredViewAsType(source, R.id.manufacturing_year, "field 'manufacturing_year'", EditText.class);
    target.rlw = Utils.findRequiredViewAsType(source, R.id.rlw, "field 'rlw'", EditText.class);
    target.ulw = Utils.findRequiredViewAsType(source, R.id.ulw, "field 'ulw'", EditText.class);
    // Views that are both a field and a click target are found once and then cast, so the same
    // instance is stored, assigned and given the listener.
    view = Utils.findRequiredView(source, R.id.reg_valid_from, "field 'reg_valid_from' and method 'onRegVelidFromClick'");
    target.reg_valid_from = Utils.castView(view, R.id.reg_valid_from, "field 'reg_valid_from'", EditText.class);
    viewRegValidFrom = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps opens one picker or
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegVelidFromClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_valid_to, "field 'reg_valid_to' and method 'onRegVelidToClick'");
    target.reg_valid_to = Utils.castView(view, R.id.reg_valid_to, "field 'reg_valid_to'", EditText.class);
    viewRegValidTo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegVelidToClick();
      }
    });
    target.no_of_tyres = Utils.findRequiredViewAsType(source, R.id.no_of_tyres, "field 'no_of_tyres'", EditText.class);
    target.carring_capacity = Utils.findRequiredViewAsType(source, R.id.carring_capacity, "field 'carring_capacity'", EditText.class);
    target.body_type = Utils.findRequiredViewAsType(source, R.id.body_type, "field 'body_type'", EditText.class);
    target.driver_name = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driver_name'", EditText.class);
    target.driver_mobile_no = Utils.findRequiredViewAsType(source, R.id.driver_mobile_no, "field 'driver_mobile_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onUpdateClick'");
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    target.txt_heder_name = Utils.findRequiredViewAsType(source, R.id.txt_heder_name, "field 'txt_heder_name'", TextView.class);
    // The back image is bound only to a method; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onCancleClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClick();
      }
    });
  }

  /**
   * Throws if called a second time. Nulling target first marks the binding as cleared.
   */
  @Override
  public void unbind() {
    NewUpdateVehicleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that reads these fields, such as a late network reply handled
    // by parseCheckRegData, sees null.
    target.reg_number_formate = null;
    target.reg_cost = null;
    target.issuing_authority = null;
    target.chasis_no = null;
    target.engine_no = null;
    target.manufacturing_year = null;
    target.rlw = null;
    target.ulw = null;
    target.reg_valid_from = null;
    target.reg_valid_to = null;
    target.no_of_tyres = null;
    target.carring_capacity = null;
    target.body_type = null;
    target.driver_name = null;
    target.driver_mobile_no = null;
    target.btn_update = null;
    target.txt_heder_name = null;

    // Removing the listeners stops the views from keeping references to the fragment through the
    // anonymous listener classes.
    viewRegValidFrom.setOnClickListener(null);
    viewRegValidFrom = null;
    viewRegValidTo.setOnClickListener(null);
    viewRegValidTo = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
