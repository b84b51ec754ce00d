/*
 * Binds NewInvoiceFragment's search bar, invoice list, two buttons and three EditText selectors
 * from its layout, and routes taps to the fragment. Six views are both stored in the fragment and
 * given click listeners. Each of these is fetched once, cast to its field type, and kept in a view
 * field here so unbind can later detach its listener. The constructor runs on the main thread
 * after the layout is inflated. unbind nulls the fragment's fields and listeners and may be called
 * only once.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class NewInvoiceFragment_ViewBinding implements Unbinder {
    private NewInvoiceFragment target;

    /**
     * One reference per clickable view, kept only so unbind can clear that view's listener.
     */
    private View viewImgCloseSearch;
    private View viewBtnCompletedRequest;
    private View viewBtnGenerateInvoice;
    private View viewSelectTranspoter;
    private View viewSelectBranch;
    private View viewSelectPump;

    @UiThread
    public NewInvoiceFragment_ViewBinding(final NewInvoiceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is of another
        // type. The quoted text names the field in that error.
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        // findRequiredView followed by castView is used where one view serves both a field and a
        // click method. The view is looked up once, and the same instance is stored and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
        target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
        viewImgCloseSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchCloseClick();
            }
        });
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_completed_request, "field 'btn_completed_request' and method 'onCompletedRequestClick'");
        target.btn_completed_request = Utils.castView(view, R.id.btn_completed_request, "field 'btn_completed_request'", Button.class);
        viewBtnCompletedRequest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCompletedRequestClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_generate_invoice, "field 'btn_generate_invoice' and method 'onGenerateInvoiceClick'");
        target.btn_generate_invoice = Utils.castView(view, R.id.btn_generate_invoice, "field 'btn_generate_invoice'", Button.class);
        viewBtnGenerateInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGenerateInvoiceClick();
            }
        });
        // select_transpoter, select_branch and select_pump are EditTexts that also take click
        // listeners, and each is routed to its own onSelect method on the fragment.
        view = Utils.findRequiredView(source, R.id.select_transpoter, "field 'select_transpoter' and method 'onSelectTranspoter'");
        target.select_transpoter = Utils.castView(view, R.id.select_transpoter, "field 'select_transpoter'", EditText.class);
        viewSelectTranspoter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectTranspoter();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_branch, "field 'select_branch' and method 'onSelectBranch'");
        target.select_branch = Utils.castView(view, R.id.select_branch, "field 'select_branch'", EditText.class);
        viewSelectBranch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectBranch();
            }
        });
        view = Utils.findRequiredView(source, R.id.select_pump, "field 'select_pump' and method 'onSelectPump'");
        target.select_pump = Utils.castView(view, R.id.select_pump, "field 'select_pump'", EditText.class);
        viewSelectPump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectPump();
            }
        });
        target.recycle_new_invoice = Utils.findRequiredViewAsType(source, R.id.recycle_new_invoice, "field 'recycle_new_invoice'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target and nulling it before any other step makes a second unbind call throw
        // IllegalStateException instead of running on a null target.
        NewInvoiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_search = null;
        target.img_close_search = null;
        target.rl_search = null;
        target.btn_completed_request = null;
        target.btn_generate_invoice = null;
        target.select_transpoter = null;
        target.select_branch = null;
        target.select_pump = null;
        target.recycle_new_invoice = null;

        // Removing each listener drops the anonymous object that holds target, so the views no
        // longer keep the fragment reachable. The view fields are then nulled as well.
        viewImgCloseSearch.setOnClickListener(null);
        viewImgCloseSearch = null;
        viewBtnCompletedRequest.setOnClickListener(null);
        viewBtnCompletedRequest = null;
        viewBtnGenerateInvoice.setOnClickListener(null);
        viewBtnGenerateInvoice = null;
        viewSelectTranspoter.setOnClickListener(null);
        viewSelectTranspoter = null;
        viewSelectBranch.setOnClickListener(null);
        viewSelectBranch = null;
        viewSelectPump.setOnClickListener(null);
        viewSelectPump = null;
    }
}
