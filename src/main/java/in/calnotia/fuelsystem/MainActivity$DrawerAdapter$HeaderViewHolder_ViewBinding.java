/*
 * Copies five views of a drawer header row from its item view into the holder's fields, and clears
 * them again on unbind. Utils.findRequiredViewAsType fails with an error that names the field when
 * an id is missing from source or the view has a different type. Unbind may run only once per
 * binding, because a second call finds target null and throws IllegalStateException.
 */
package in.calnotia.fuelsystem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity$DrawerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private MainActivity.DrawerAdapter.HeaderViewHolder target;

  public MainActivity$DrawerAdapter$HeaderViewHolder_ViewBinding(
      MainActivity.DrawerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the lookup fails.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class
        );
    target.user_email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'user_email'", TextView.class
        );
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class
        );
    target.user_role = Utils.findRequiredViewAsType(source, R.id.user_role, "field 'user_role'", TextView.class
        );
    target.WaveContainer = Utils.findRequiredViewAsType(source, R.id.WaveContainer, "field 'WaveContainer'", RelativeLayout.class
        );
  }

  @Override
  public void unbind() {
    MainActivity.DrawerAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_name = null;
    target.user_email = null;
    target.img_user = null;
    target.user_role = null;
    target.WaveContainer = null;
  }
}
