/*
 * Binds MainActivity's drawer layout, drawer list and header name, and routes taps on the drawer
 * icon to onDrawerIconClick. unbind reverses this, and the one View field keeps the icon so its
 * listener can be removed there.
 */
package in.calnotia.fuelsystem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View viewImgDrawerIcon;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        target.recycler_drawer = Utils.findRequiredViewAsType(source, R.id.recycler_drawer, "field 'recycler_drawer'", RecyclerView.class);
        target.header_name = Utils.findRequiredViewAsType(source, R.id.header_name, "field 'header_name'", TextView.class);
        // The lookup throws if the layout has no view with this ID; the icon is kept only so
        // unbind can take its listener off.
        view = Utils.findRequiredView(source, R.id.img_drawer_icon, "method 'onDrawerIconClick'");
        viewImgDrawerIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDrawerIconClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawer_layout = null;
        target.recycler_drawer = null;
        target.header_name = null;

        viewImgDrawerIcon.setOnClickListener(null);
        viewImgDrawerIcon = null;
    }
}
