/*
 * Finds the five views of one pump row by id, assigns them to the holder's fields, and nulls them
 * again in unbind, which may run only once.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class PumpFragment$PumpAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PumpFragment.PumpAdapter.MyViewHolder target;

  public PumpFragment$PumpAdapter$MyViewHolder_ViewBinding(
      PumpFragment.PumpAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the requested
    // class; the quoted string names the field in that message.
    target.pump_name = Utils.findRequiredViewAsType(source, R.id.pump_name, "field 'pump_name'", TextView.class);
    target.pump_type = Utils.findRequiredViewAsType(source, R.id.pump_type, "field 'pump_type'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PumpFragment.PumpAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pump_name = null;
    target.pump_type = null;
    target.address = null;
    target.edit = null;
    target.delete = null;
  }
}
