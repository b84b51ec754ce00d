/*
 * Attaches the pump-owner screen's six views to PumpOwnerFragment fields and sends taps on the
 * close-search icon to onSearchCloseClick; unbind undoes both. The close icon is looked up once as
 * a plain View. That View is cast into img_close_search and also kept in view7f08014e, so unbind
 * can remove its listener after the fragment's field has been nulled.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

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

public class PumpOwnerFragment_ViewBinding implements Unbinder {
  private PumpOwnerFragment target;

  private View view7f08014e;

  public PumpOwnerFragment_ViewBinding(final PumpOwnerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted field text, if the fragment layout lacks the id
    // or the view has another type.
    target.recycler_pump_owner = Utils.findRequiredViewAsType(source, R.id.recycler_pump_owner, "field 'recycler_pump_owner'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    // The description names both the field and onSearchCloseClick, because this one view carries
    // both the binding and the click.
    view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
    target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
    view7f08014e = view;
    // DebouncingOnClickListener ignores clicks that come in before it re-enables after the click
    // it is handling, so rapid taps call onSearchCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCloseClick();
      }
    });
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PumpOwnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared right after the check, so a second unbind throws.
    this.target = null;

    target.recycler_pump_owner = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.rl_search = null;
    target.img_close_search = null;
    target.layout_nodata = null;

    // The listener holds the fragment through target, so it is removed before the view reference
    // is dropped.
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
  }
}
