/*
 * Wires the history screen's views and click handlers to the fragment, and undoes that wiring on
 * unbind. The constructor fills the six view fields, routes the close-search icon to
 * onSearchCloseClick and routes the pump field to OnPumplist. unbind clears the fields and removes
 * both listeners.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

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

public class FuelRateHistoryFragment_ViewBinding implements Unbinder {
  private FuelRateHistoryFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View clickedImgCloseSearch;

  private View clickedEdtPumplist;

  public FuelRateHistoryFragment_ViewBinding(final FuelRateHistoryFragment target, View source) {
    this.target = target;

    target.recycler_fuel_rate_history = Utils.findRequiredViewAsType(source, R.id.recycler_fuel_rate_history, "field 'recycler_fuel_rate_history'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    // findRequiredView throws if the id is absent from the layout. The same view then serves both
    // as the field and as the click target.
    View view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
    target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
    clickedImgCloseSearch = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCloseClick();
      }
    });
    // The pump field opens the picker on a tap instead of only taking typed text.
    view = Utils.findRequiredView(source, R.id.edt_pumplist, "field 'edt_pumplist' and method 'OnPumplist'");
    target.edt_pumplist = Utils.castView(view, R.id.edt_pumplist, "field 'edt_pumplist'", EditText.class);
    clickedEdtPumplist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPumplist();
      }
    });
  }

  @Override
  public void unbind() {
    FuelRateHistoryFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_fuel_rate_history = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.rl_search = null;
    target.img_close_search = null;
    target.edt_pumplist = null;

    // Removing the listeners stops them from calling into a fragment whose view fields are now
    // null.
    clickedImgCloseSearch.setOnClickListener(null);
    clickedImgCloseSearch = null;
    clickedEdtPumplist.setOnClickListener(null);
    clickedEdtPumplist = null;
  }
}
