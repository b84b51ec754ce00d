/*
 * Connects TranspoterFragment to its inflated layout. Each field is looked up by id and
 * type-checked, failing with an error that names the field or method if the view is absent. The
 * close-search icon and the add-transporter card get debouncing click listeners that call the
 * fragment's handlers. unbind() reverses this once, clearing the fields and detaching both
 * listeners.
 */
package in.calnotia.fuelsystem.fragment.transpoter_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class TranspoterFragment_ViewBinding implements Unbinder {
  private TranspoterFragment target;

  private View view7f08014e;

  private View view7f080077;

  public TranspoterFragment_ViewBinding(final TranspoterFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_transpoter_list = Utils.findRequiredViewAsType(source, R.id.recycler_transpoter_list, "field 'recycler_transpoter_list'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
    target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
    // The clicked views are kept in their own fields because unbind() still needs them to remove
    // the listeners after the fragment's fields are cleared.
    view7f08014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchCloseClick();
      }
    });
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_add_transpoter, "method 'onAddTransportClick'");
    view7f080077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddTransportClick();
      }
    });
  }

  @Override
  public void unbind() {
    TranspoterFragment target = this.target;
    // Nulling target first makes a repeated unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_transpoter_list = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.rl_search = null;
    target.img_close_search = null;
    target.layout_nodata = null;

    // Removing the listeners drops the anonymous classes' reference to target, so the fragment is
    // no longer reachable through these views.
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
    view7f080077.setOnClickListener(null);
    view7f080077 = null;
  }
}
