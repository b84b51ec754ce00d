/*
 * Connects AddFuelRatePumpTypeFragment to its inflated layout. The constructor looks up the
 * pump-type RecyclerView and the title TextView and stores them in the fragment's fields. It also
 * wires btn_done to doDone and btn_dismiss to doDismiss. unbind reverses all of this and may be
 * called only once.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class AddFuelRatePumpTypeFragment_ViewBinding implements Unbinder {
  private AddFuelRatePumpTypeFragment target;

  /**
   * Holds the btn_done view only so unbind can remove its listener, because the fragment has no
   * field for this view.
   */
  private View view7f080061;

  private View view7f080060;

  public AddFuelRatePumpTypeFragment_ViewBinding(final AddFuelRatePumpTypeFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_add_fuel_rate_pump_type = Utils.findRequiredViewAsType(source, R.id.recycler_add_fuel_rate_pump_type, "field 'recycler_add_fuel_rate_pump_type'", RecyclerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'doDone'");
    view7f080061 = view;
    // The anonymous listener captures target, so it keeps the fragment reachable until unbind
    // clears it. DebouncingOnClickListener ignores further taps until a runnable it posts to the
    // main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'doDismiss'");
    view7f080060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    AddFuelRatePumpTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_add_fuel_rate_pump_type = null;
    target.txt_title = null;

    view7f080061.setOnClickListener(null);
    view7f080061 = null;
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
  }
}
