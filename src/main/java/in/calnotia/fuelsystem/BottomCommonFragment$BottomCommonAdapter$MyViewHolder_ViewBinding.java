/*
 * Fills a pump-chooser row holder's name text, radio button and row layout from its inflated row,
 * and clears all three in unbind; ButterKnife.bind in the holder's constructor reaches this class.
 */
package in.calnotia.fuelsystem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomCommonFragment$BottomCommonAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BottomCommonFragment.BottomCommonAdapter.MyViewHolder target;

  public BottomCommonFragment$BottomCommonAdapter$MyViewHolder_ViewBinding(
      BottomCommonFragment.BottomCommonAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks the ID or holds another view type there, so
    // the row layout must keep all three IDs.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
    target.linear_row = Utils.findRequiredViewAsType(source, R.id.linear_row, "field 'linear_row'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BottomCommonFragment.BottomCommonAdapter.MyViewHolder target = this.target;
    // A second unbind fails at once instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.radio = null;
    target.linear_row = null;
  }
}
