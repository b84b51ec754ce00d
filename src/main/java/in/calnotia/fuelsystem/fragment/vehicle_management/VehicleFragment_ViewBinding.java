/*
 * Binds five views of the vehicle list screen into VehicleFragment's fields and wires the
 * add-vehicle view to onAddVehicleClick. unbind clears those fields and removes the click
 * listener, and it can run only once per binding.
 */
package in.calnotia.fuelsystem.fragment.vehicle_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class VehicleFragment_ViewBinding implements Unbinder {
  private VehicleFragment target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View relAddVehicleView;

  public VehicleFragment_ViewBinding(final VehicleFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_vehicle_list = Utils.findRequiredViewAsType(source, R.id.recycler_vehicle_list, "field 'recycler_vehicle_list'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.img_close_search = Utils.findRequiredViewAsType(source, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
    // The description names the method, so a missing rel_add_vehicle view fails with a message
    // that points at onAddVehicleClick.
    view = Utils.findRequiredView(source, R.id.rel_add_vehicle, "method 'onAddVehicleClick'");
    relAddVehicleView = view;
    // DebouncingOnClickListener drops taps arriving in quick succession, so the add form opens
    // once per tap rather than being stacked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVehicleClick();
      }
    });
  }

  @Override
  public void unbind() {
    VehicleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_vehicle_list = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.rl_search = null;
    target.img_close_search = null;

    // Removing the listener releases its reference to the fragment along with the view.
    relAddVehicleView.setOnClickListener(null);
    relAddVehicleView = null;
  }
}
