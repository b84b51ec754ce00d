/*
 * Connects BranchFragment's fields and click handlers to views in its inflated layout. The
 * constructor finds each required view by id and stores it in the matching field. It wires
 * card_add to onAddBranchClick and imgClearSearch to onSearchCloseClick through ButterKnife's
 * debouncing listeners. unbind nulls the fragment's fields, removes both listeners, and may run
 * only once.
 */
package in.calnotia.fuelsystem.fragment.branch_management;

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

public class BranchFragment_ViewBinding implements Unbinder {
  private BranchFragment target;

  /**
   * Kept so that unbind can remove the click listener from card_add.
   */
  private View view7f080076;

  /**
   * Kept for imgClearSearch, which has no field in the fragment, so this is the only reference
   * through which its listener can be removed.
   */
  private View view7f080149;

  public BranchFragment_ViewBinding(final BranchFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_branch_list = Utils.findRequiredViewAsType(source, R.id.recycler_branch_list, "field 'recycler_branch_list'", RecyclerView.class);
    // card_add is fetched once and used twice: it is cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.card_add, "field 'card_add' and method 'onAddBranchClick'");
    target.card_add = Utils.castView(view, R.id.card_add, "field 'card_add'", CardView.class);
    view7f080076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBranchClick();
      }
    });
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgClearSearch, "method 'onSearchCloseClick'");
    view7f080149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    BranchFragment target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_branch_list = null;
    target.card_add = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.rl_search = null;

    view7f080076.setOnClickListener(null);
    view7f080076 = null;
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
  }
}
