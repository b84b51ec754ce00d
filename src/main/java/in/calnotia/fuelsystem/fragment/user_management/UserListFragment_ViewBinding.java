/*
 * Connects UserListFragment to its layout. The constructor finds each required view by id, stores
 * it in the fragment's field, and routes clicks on the add-user and close-search views to
 * onAddUserClick and onSearchCloseClick. unbind reverses this by clearing the fields and removing
 * both click listeners. A second unbind throws because the target is already null.
 */
package in.calnotia.fuelsystem.fragment.user_management;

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

public class UserListFragment_ViewBinding implements Unbinder {
  private UserListFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231241;

  private View view2131231054;

  public UserListFragment_ViewBinding(final UserListFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_user_list = Utils.findRequiredViewAsType(source, R.id.recycler_user_list, "field 'recycler_user_list'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // handler; the message names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.rel_add_user, "field 'rel_add_user' and method 'onAddUserClick'");
    target.rel_add_user = Utils.castView(view, R.id.rel_add_user, "field 'rel_add_user'", RelativeLayout.class);
    view2131231241 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, then
    // calls the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddUserClick();
      }
    });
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
  }

  @Override
  public void unbind() {
    UserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_user_list = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.rel_add_user = null;
    target.rl_search = null;
    target.img_close_search = null;

    // Listeners are removed so the views stop holding listeners that reference the fragment.
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
  }
}
