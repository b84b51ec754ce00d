/*
 * Binds one pump-owner row's six views into a PumpOwnerAdapter.MyViewHolder and later lets go of
 * them. The constructor looks up each id in the row view and casts it into the holder's field.
 * unbind nulls the same six fields and can run only once per binding.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class PumpOwnerFragment$PumpOwnerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PumpOwnerFragment.PumpOwnerAdapter.MyViewHolder target;

  public PumpOwnerFragment$PumpOwnerAdapter$MyViewHolder_ViewBinding(
      PumpOwnerFragment.PumpOwnerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field text, if the row layout lacks the id or
    // the view has another type. A layout that drops one of these ids therefore fails when the row
    // is created, not when it is drawn.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", TextView.class);
    target.card_call = Utils.findRequiredViewAsType(source, R.id.card_call, "field 'card_call'", CardView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    PumpOwnerFragment.PumpOwnerAdapter.MyViewHolder target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.company_name = null;
    target.city = null;
    target.mobile_no = null;
    target.card_call = null;
    target.delete = null;
  }
}
