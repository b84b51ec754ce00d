/*
 * Binds AddPumpFragment's view fields and click handlers to the inflated layout, and releases them
 * again. The constructor looks up each required view by ID, failing if one is absent or of the
 * wrong type, and wires the type field, save button and back image to onPumpTypeClick, onSaveClick
 * and onBackClick. unbind nulls every bound field and detaches those three listeners, and may run
 * only once.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import in.calnotia.fuelsystem.R;

public class AddPumpFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private AddPumpFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0a014d;

  private View view7f0a007e;

  private View view7f0a00a2;

  @UiThread
  public AddPumpFragment_ViewBinding(final AddPumpFragment target, View source) {
    this.target = target;

    View view;
    target.pump_name = Utils.findRequiredViewAsType(source, R.id.pump_name, "field 'pump_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pump_type, "field 'pump_type' and method 'onPumpTypeClick'");
    target.pump_type = Utils.castView(view, R.id.pump_type, "field 'pump_type'", EditText.class);
    view7f0a014d = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPumpTypeClick();
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.latitude = Utils.findRequiredViewAsType(source, R.id.latitude, "field 'latitude'", EditText.class);
    target.logitude = Utils.findRequiredViewAsType(source, R.id.logitude, "field 'logitude'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onSaveClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view7f0a007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBackClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view7f0a00a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.txt_heder_name = Utils.findRequiredViewAsType(source, R.id.txt_heder_name, "field 'txt_heder_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPumpFragment target = this.target;
    // A second call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pump_name = null;
    target.pump_type = null;
    target.address = null;
    target.remarks = null;
    target.latitude = null;
    target.logitude = null;
    target.btn_save = null;
    target.img_back = null;
    target.mapView = null;
    target.txt_heder_name = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous handlers.
    view7f0a014d.setOnClickListener(null);
    view7f0a014d = null;
    view7f0a007e.setOnClickListener(null);
    view7f0a007e = null;
    view7f0a00a2.setOnClickListener(null);
    view7f0a00a2 = null;
  }
}
