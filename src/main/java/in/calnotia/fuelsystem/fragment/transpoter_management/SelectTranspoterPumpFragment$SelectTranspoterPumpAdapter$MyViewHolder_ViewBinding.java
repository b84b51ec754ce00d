/*
 * Binds the row view holder's name, linear_row and radio fields to views looked up by id in the
 * inflated row, and binding fails at once if the row layout lacks any of those ids. unbind clears
 * those fields and the stored target, so each binding can be unbound only once.
 */
package in.calnotia.fuelsystem.fragment.transpoter_management;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class SelectTranspoterPumpFragment$SelectTranspoterPumpAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectTranspoterPumpFragment.SelectTranspoterPumpAdapter.MyViewHolder target;

  @UiThread
  public SelectTranspoterPumpFragment$SelectTranspoterPumpAdapter$MyViewHolder_ViewBinding(
      SelectTranspoterPumpFragment.SelectTranspoterPumpAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.linear_row = Utils.findRequiredViewAsType(source, R.id.linear_row, "field 'linear_row'", LinearLayout.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SelectTranspoterPumpFragment.SelectTranspoterPumpAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.linear_row = null;
    target.radio = null;
  }
}
