/*
 * Wires the list screen's views into InvitaionFragment by ID and routes taps on the
 * send-invitation card and on the close-search icon to onSendInvitaionClick and
 * onSearchCloseClick. The two tapped views are kept in fields so that unbind can remove their
 * listeners after it clears the fragment's view fields.
 */
package in.calnotia.fuelsystem.fragment.invitation_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class InvitaionFragment_ViewBinding implements Unbinder {
  private InvitaionFragment target;

  /**
   * Send-invitation card, kept only so unbind can detach its click listener.
   */
  private View view2131230842;

  /**
   * Close-search icon, kept for the same reason.
   */
  private View view2131231054;

  public InvitaionFragment_ViewBinding(final InvitaionFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_invitaion = Utils.findRequiredViewAsType(source, R.id.recycler_invitaion, "field 'recycler_invitaion'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.card_send_invitation, "field 'card_send_invitation' and method 'onSendInvitaionClick'");
    target.card_send_invitation = Utils.castView(view, R.id.card_send_invitation, "field 'card_send_invitation'", CardView.class);
    view2131230842 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the card reaches
    // onSendInvitaionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendInvitaionClick();
      }
    });
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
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
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InvitaionFragment target = this.target;
    // Throws on a second call, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_invitaion = null;
    target.card_send_invitation = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.rl_search = null;
    target.img_close_search = null;
    target.layout_nodata = null;

    // Removing the listeners means later taps on these views no longer reach the fragment.
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
  }
}
