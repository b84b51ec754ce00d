/*
 * Looks up the five views of one transporter row inside the row's item view and stores them in the
 * holder's fields, failing with an error if an id is missing or has the wrong type; unbind() later
 * clears those same fields.
 */
package in.calnotia.fuelsystem.fragment.transpoter_management;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class TranspoterFragment$TranspoterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TranspoterFragment.TranspoterAdapter.MyViewHolder target;

  public TranspoterFragment$TranspoterAdapter$MyViewHolder_ViewBinding(
      TranspoterFragment.TranspoterAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", TextView.class);
    target.card_call = Utils.findRequiredViewAsType(source, R.id.card_call, "field 'card_call'", CardView.class);
  }

  @Override
  public void unbind() {
    TranspoterFragment.TranspoterAdapter.MyViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding is released only
    // once; target is nulled before the fields are cleared so that check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.company_name = null;
    target.city = null;
    target.mobile_no = null;
    target.card_call = null;
  }
}
