/*
 * Copies four views of one drawer row from its item view into the holder, and nulls them on
 * unbind. Three of them are checked against their declared types. The field named view is read
 * with findRequiredView, so any view class is accepted there.
 */
package in.calnotia.fuelsystem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity$DrawerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MainActivity.DrawerAdapter.MyViewHolder target;

  public MainActivity$DrawerAdapter$MyViewHolder_ViewBinding(
      MainActivity.DrawerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.img_drawer_item_icon = Utils.findRequiredViewAsType(source, R.id.img_drawer_item_icon, "field 'img_drawer_item_icon'", ImageView.class
        );
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", RelativeLayout.class
        );
    target.drawer_item_name = Utils.findRequiredViewAsType(source, R.id.drawer_item_name, "field 'drawer_item_name'", TextView.class
        );
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    MainActivity.DrawerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above reject every later unbind call.
    this.target = null;

    target.img_drawer_item_icon = null;
    target.lin_item = null;
    target.drawer_item_name = null;
    target.view = null;
  }
}
