/*
 * Attaches a RejectedFuelRequestFragment to its inflated layout. Each required view is found by id
 * in source, cast to the matching field type and stored on the fragment, and a tap on the
 * close-search image calls the fragment's onSearchCloseClick. unbind nulls those eight fields,
 * removes that listener and works only once; calling it again throws IllegalStateException. Field
 * names follow the fragment's declarations, so the list view is still
 * recycler_pending_fuel_request here.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class RejectedFuelRequestFragment_ViewBinding implements Unbinder {
  private RejectedFuelRequestFragment target;

  /**
   * A second reference to the close image, so unbind can still reach it after
   * target.img_close_search is set to null.
   */
  private View imgCloseSearchView;

  public RejectedFuelRequestFragment_ViewBinding(RejectedFuelRequestFragment target,
      View source) {
    this.target = target;

    target.recycler_pending_fuel_request = Utils.findRequiredViewAsType(source, R.id.recycler_pending_fuel_request, "field 'recycler_pending_fuel_request'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    // The close image is fetched once as a View and reused for the typed field and the listener,
    // so both point at the same widget.
    View view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
    target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
    imgCloseSearchView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCloseClick();
      }
    });
    target.total_required_fuel = Utils.findRequiredViewAsType(source, R.id.total_required_fuel, "field 'total_required_fuel'", TextView.class);
    target.total_required_cash = Utils.findRequiredViewAsType(source, R.id.total_required_cash, "field 'total_required_cash'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RejectedFuelRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_pending_fuel_request = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.rl_search = null;
    target.img_close_search = null;
    target.total_required_fuel = null;
    target.total_required_cash = null;
    target.ll_main = null;

    // Dropping the listener releases the anonymous class's hold on the fragment.
    imgCloseSearchView.setOnClickListener(null);
    imgCloseSearchView = null;
  }
}
