/*
 * Binds PumpFragment's five view fields by id and wires two clicks: the add card to onAddPumpClick
 * and the close-search icon to onSearchCloseClick. unbind nulls the fields and detaches both
 * listeners, and may run only once.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class PumpFragment_ViewBinding implements Unbinder {
  private PumpFragment target;

  /**
   * view7f08007a and view7f08014e hold the two clickable views so unbind can remove their
   * listeners.
   */
  private View view7f08007a;

  private View view7f08014e;

  public PumpFragment_ViewBinding(final PumpFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_pump = Utils.findRequiredViewAsType(source, R.id.recycler_pump, "field 'recycler_pump'", RecyclerView.class);
    // One lookup serves both the card_add_pump field and its click handler; castView throws if the
    // view is not a CardView.
    view = Utils.findRequiredView(source, R.id.card_add_pump, "field 'card_add_pump' and method 'onAddPumpClick'");
    target.card_add_pump = Utils.castView(view, R.id.card_add_pump, "field 'card_add_pump'", CardView.class);
    view7f08007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPumpClick();
      }
    });
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    // img_close_search is looked up only for its click, so the description names just the method
    // and no field receives the view.
    view = Utils.findRequiredView(source, R.id.img_close_search, "method 'onSearchCloseClick'");
    view7f08014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    PumpFragment target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_pump = null;
    target.card_add_pump = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.rl_search = null;

    // Removing the listeners releases the anonymous handlers, which capture the fragment as
    // target.
    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
  }
}
