/*
 * Connects the fragment's annotated fields and click handlers to the views of its inflated layout,
 * and detaches them again. The constructor finds each required view and casts it to the field's
 * type. For the four clickable views it also installs a debouncing listener that forwards to the
 * fragment's handler method, and unbind reverses all of this. The clickable views are kept in
 * fields only so that unbind can remove those listeners.
 */
package in.calnotia.fuelsystem.fragment.transpoter_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class AddTransportFragment_ViewBinding implements Unbinder {
  private AddTransportFragment target;

  private View view2131230829;

  private View view2131231054;

  private View view2131230842;

  private View view2131231051;

  public AddTransportFragment_ViewBinding(final AddTransportFragment target, View source) {
    this.target = target;

    View view;
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_mo_no = Utils.findRequiredViewAsType(source, R.id.edt_mo_no, "field 'edt_mo_no'", EditText.class);
    // A single lookup serves both the field and the click handler, so a missing or wrongly typed
    // search button fails here with a message naming both.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onSearchClick'");
    target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
    view2131230829 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
    target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCloseClick();
      }
    });
    target.recycler_add_transport = Utils.findRequiredViewAsType(source, R.id.recycler_add_transport, "field 'recycler_add_transport'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.card_send_invitation, "field 'card_send_invitation' and method 'onSendInvitationClick'");
    target.card_send_invitation = Utils.castView(view, R.id.card_send_invitation, "field 'card_send_invitation'", CardView.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendInvitationClick();
      }
    });
    // The back image has no field on the fragment; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddTransportFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_mo_no = null;
    target.btn_search = null;
    target.edt_search = null;
    target.rl_search = null;
    target.img_close_search = null;
    target.recycler_add_transport = null;
    target.card_send_invitation = null;

    // Removing the listeners means the views no longer reach the fragment through the forwarding
    // listeners after unbinding.
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
