/*
 * Lists paid invoices for the signed-in user and lets the user search them. The stored role
 * decides whether the transporter request or the pump-owner request is sent, and only
 * non-transporter roles get the confirm and delete buttons and the totals panel.
 * getPaymentConfirmationList starts a request, and parseData turns the JSON reply into
 * PaidInvoiceModel objects and installs a new adapter. The fragment field paymentConfirmationList
 * is shared with that adapter: the adapter reads it for every row count and bind, and filter
 * rewrites it in place from the adapter's own unfiltered copy. A successful confirm or delete
 * response reloads the list.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.PaidInvoiceModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentConfirmationFragment extends Fragment {

  @BindView(R.id.edt_search)
  EditText edt_search;
  @BindView(R.id.ll_main)
  LinearLayout ll_main;
  @BindView(R.id.rl_search)
  RelativeLayout rl_search;
  @BindView(R.id.recycle_paymentconfirmation)
  RecyclerView recycle_paymentconfirmation;

  @BindView(R.id.expandable_list)
  ExpandableListView expandable_list;

  @BindView(R.id.invoice_amount)
  TextView invoice_amount;
  @BindView(R.id.actual_amount)
  TextView actual_amount;
  @BindView(R.id.outstanding)
  TextView outstanding;
  @BindView(R.id.swiperefresh)
  SwipeRefreshLayout swiperefresh;

  /**
   * Rows the adapter displays. Each reload and each parsed response replaces this list with a new
   * one, while filter clears and refills it in place.
   */
  ArrayList<PaidInvoiceModel> paymentConfirmationList;

  PaymentConfirmationAdapter paymentConfirmationAdapter;
  /**
   * total_payment holds the sum shown by calculate. total_invoice_amount and total_outstanding are
   * written only by calculatedata.
   */
  float total_amount, total_invoice_amount, total_outstanding, total_payment;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_payment_confirmation, container, false);
    // Binding must happen before the lines below, since each of them uses a bound view.
    ButterKnife.bind(this, view);
    recycle_paymentconfirmation.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The first load starts when the view is created; swipe-to-refresh reloads through the same
    // method.
    getPaymentConfirmationList();
    swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        getPaymentConfirmationList();
      }
    });

    edt_search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter stays null until a successful response arrives, so typing before then
        // filters nothing. Appending "" turns the CharSequence into a String; typing "pa", for
        // example, narrows the rows to entries containing "pa".
        if (paymentConfirmationAdapter != null)
          paymentConfirmationAdapter.filter(s + "");
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    return view;
  }

  @OnClick(R.id.img_search_close)
  public void onSearchCloseClick() {
    // Clearing the text fires onTextChanged with an empty string, and filter then restores every
    // row. The check skips the setText when the field is already empty.
    if (!edt_search.getText().toString().isEmpty()) {
      edt_search.setText("");
    }

  }

  private void getPaymentConfirmationList() {
    // parseData is the only method in this class that turns this spinner off.
    swiperefresh.setRefreshing(true);
    // The list is swapped for a new empty one before notifying. The existing adapter counts rows
    // from this field, so it shows no rows while the request runs.
    paymentConfirmationList = new ArrayList<>();
    if (paymentConfirmationAdapter != null) paymentConfirmationAdapter.notifyDataSetChanged();
    // Roles are compared case-insensitively. Transporter and transporter-branch users send trID to
    // the TransporterInvoice endpoint; every other role sends pumpOwnerID to the PumpInvoice
    // endpoint. Both requests send status 2.
    if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
      WebApiHelper webApiHelper = new WebApiHelper(145, this, false);
      RequestParams requestParams = new RequestParams();
      requestParams.put("trID", SecurePreferences.getStringPreference(getActivity(), "userid"));
      requestParams.put("status", 2);
      // The params are turned into a string and appended after "?", so they travel in the query
      // string (for example trID=...&status=2), and the params argument is null.
      webApiHelper.callPostApi("https://fuel-api.example/api/TransporterInvoice/GetInvoice?" + requestParams, null);
    } else {
      WebApiHelper webApiHelper = new WebApiHelper(137, this, false);
      RequestParams requestParams = new RequestParams();
      requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
      requestParams.put("status", 2);
      webApiHelper.callPostApi("https://fuel-api.example/api/PumpInvoice/GetInvoice?" + requestParams, null);
    }
  }

  public void parseData(String response) {
    // The spinner stops before parsing, so it also stops when the status is not 1 or the reply
    // cannot be parsed.
    swiperefresh.setRefreshing(false);
    try {
      JSONObject jsonObject = new JSONObject(response);
      int status = jsonObject.optInt("Status");
      // For any status other than 1, the server's Message is shown as a toast, and the list field
      // and adapter are left untouched.
      if (status == 1) {

        JSONArray jsonArray = jsonObject.getJSONArray("InvoiceList");
        Gson gson = new Gson();
        Type type = new TypeToken<List<PaidInvoiceModel>>() {}.getType();
        // TypeToken keeps the generic List element type, which a plain class literal would lose,
        // so Gson builds PaidInvoiceModel objects from the array.
        paymentConfirmationList = gson.fromJson(jsonArray.toString(), type);
        // The search bar appears only when there is at least one row. The totals panel ll_main
        // follows the same rule but only for non-transporter roles; for transporter roles it is
        // left as it was.
        if (paymentConfirmationList.size() > 0) {
          rl_search.setVisibility(View.VISIBLE);
          if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            ll_main.setVisibility(View.VISIBLE);
          }
        } else {
          rl_search.setVisibility(View.GONE);
          if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            ll_main.setVisibility(View.GONE);
          }
        }
        if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
          // The total is computed over the full response before any filtering.
          calculate();
        }

        // A new adapter takes its own copy of this response as the search base, while it keeps
        // displaying the shared list field.
        paymentConfirmationAdapter = new PaymentConfirmationAdapter(paymentConfirmationList);
        recycle_paymentconfirmation.setAdapter(paymentConfirmationAdapter);
      } else {
        Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.d(e.getMessage(), e.getLocalizedMessage());
    }
  }

  private void calculatedata() {
    total_invoice_amount = 0;
    total_outstanding = 0;

    for (int i = 0; i < paymentConfirmationList.size(); i++) {
      total_invoice_amount = total_invoice_amount + Float.parseFloat(paymentConfirmationList.get(i).TotalAmount);
      total_outstanding = total_outstanding + Float.parseFloat(paymentConfirmationList.get(i).PaidOutstanding);
    }

    invoice_amount.setText(total_invoice_amount + " INR");
    actual_amount.setText((total_invoice_amount - total_outstanding) + " INR");
    outstanding.setText(total_outstanding + " INR");

  }

  /**
   * Sums AmountPaid over the rows currently shown, skipping null or empty values, and puts the sum
   * in invoice_amount after the INR string. For example, the values "100.5", "" and "49.5" give
   * 150.0. After filter runs, the sum covers only the matching rows. A non-numeric AmountPaid
   * throws NumberFormatException to the caller.
   */
  void calculate() {
    total_payment = 0;
    for (int i = 0; i < paymentConfirmationList.size(); i++) {
      if (paymentConfirmationList.get(i).AmountPaid != null && !paymentConfirmationList.get(i).AmountPaid.isEmpty())
        total_payment = total_payment + Float.parseFloat(paymentConfirmationList.get(i).AmountPaid);
    }
    invoice_amount.setText(total_payment + " INR");
    invoice_amount.setText(getString(R.string.INR) + total_payment);

  }

  /**
   * Displays the fragment's paymentConfirmationList rather than a list of its own, so replacing or
   * filtering that field changes what this adapter shows.
   */
  class PaymentConfirmationAdapter extends RecyclerView.Adapter<PaymentConfirmationAdapter.PaidViewHolder> {

    // unfiltered copy used to restore the list when searching
    List<PaidInvoiceModel> allPayments = new ArrayList<>();


    /**
     * Entries are copied once, here. A later reload does not reach allPayments, which is why
     * parseData builds a new adapter for each response.
     */
    public PaymentConfirmationAdapter(List<PaidInvoiceModel> paymentConfirmationList) {
      this.allPayments.addAll(paymentConfirmationList);
    }

    public class PaidViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.txt_tot_amount)
      TextView txt_tot_amount;
      @BindView(R.id.txt_payment_date)
      TextView txt_payment_date;
      @BindView(R.id.txt_payment_detail)
      TextView txt_payment_detail;
      @BindView(R.id.txt_invoice_nos)
      TextView txt_invoice_nos;
      @BindView(R.id.txt_status)
      TextView txt_status;
      @BindView(R.id.btn_detail)
      Button btn_detail;
      @BindView(R.id.btn_confirm)
      Button btn_confirm;
      @BindView(R.id.btn_delete)
      Button btn_delete;
      @BindView(R.id.lin_status)
      LinearLayout lin_status;

      public PaidViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
      }
    }

    @Override
    public PaidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row view itself.
      View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_paid_invoice, parent, false);
      return new PaidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaidViewHolder holder, int position) {
      // Reads from the shared list, so positions follow the current filter result.
      final PaidInvoiceModel paidInvoiceModel = paymentConfirmationList.get(position);
      // Visibility is set explicitly on every bind because holders are reused, so a recycled row
      // must not keep an earlier state. The status row is always hidden, and the buttons are
      // hidden only for transporter roles.
      holder.lin_status.setVisibility(View.GONE);
      if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
        holder.btn_confirm.setVisibility(View.GONE);
        holder.btn_delete.setVisibility(View.GONE);
      } else {
        holder.btn_confirm.setVisibility(View.VISIBLE);
        holder.btn_delete.setVisibility(View.VISIBLE);
      }
      // Each text field below falls back to "-" when its value is null or empty.
      if (paidInvoiceModel.AmountPaid != null && !paidInvoiceModel.AmountPaid.isEmpty()) {
        holder.txt_tot_amount.setText(getString(R.string.INR) + paidInvoiceModel.AmountPaid);
      } else {
        holder.txt_tot_amount.setText("-");
      }
      if (paidInvoiceModel.PaymentDate != null && !paidInvoiceModel.PaymentDate.isEmpty()) {
        holder.txt_payment_date.setText(paidInvoiceModel.PaymentDate);
      } else {
        holder.txt_payment_date.setText("-");
      }
      if (paidInvoiceModel.InvoiceNos != null && !paidInvoiceModel.InvoiceNos.isEmpty()) {
        holder.txt_invoice_nos.setText(paidInvoiceModel.InvoiceNos);
      } else {
        holder.txt_invoice_nos.setText("-");
      }
      if (paidInvoiceModel.Status != null && !paidInvoiceModel.Status.isEmpty()) {
        holder.txt_status.setText(paidInvoiceModel.Status);
      } else {
        holder.txt_status.setText("-");
      }
      // Non-transporter roles see PaymentDetails in the detail column and transporter roles see
      // Details. filter matches only Details, not PaymentDetails.
      if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
        if (paidInvoiceModel.PaymentDetails != null && !paidInvoiceModel.PaymentDetails.isEmpty()) {
          holder.txt_payment_detail.setText(paidInvoiceModel.PaymentDetails);
        } else {
          holder.txt_payment_detail.setText("-");
        }
      } else {
        if (paidInvoiceModel.Details != null && !paidInvoiceModel.Details.isEmpty()) {
          holder.txt_payment_detail.setText(paidInvoiceModel.Details);
        } else {
          holder.txt_payment_detail.setText("-");
        }
      }
      // Listeners are set again on each bind and capture this row's model, so a recycled holder
      // acts on the item it currently shows.
      holder.btn_detail.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The detail screen is added on top of this one in frame_full instead of replacing it,
          // and the back stack entry lets Back return to this list.
          getFragmentManager().beginTransaction().add(R.id.frame_full, new PaidInVoiceDetailFragment(paidInvoiceModel.PaymentID), "PaidInVoiceDetailFragment").addToBackStack(null).commit();
        }
      });
      holder.btn_confirm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The request is sent only when the user taps Yes; No just closes the dialog.
          AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
          dialog.setTitle(R.string.payment_confirmation);
          dialog.setMessage(R.string.payment_confirmation_alert_dialog_msg);
          dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

              callPaymentConfirmationApi(paidInvoiceModel.PaymentID);
            }
          });
          dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
          dialog.create().show();

        }
      });
      // Same flow as confirm, but Yes sends the delete request for this row's PaymentID.
      holder.btn_delete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
          dialog.setTitle(R.string.delete_confirmation);
          dialog.setMessage(R.string.delete_confirmation_alert_dialog_msg);
          dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              callPaymentDeleteApi(paidInvoiceModel.PaymentID);
            }
          });
          dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
          dialog.create().show();

        }
      });
    }

    @Override
    public int getItemCount() {
      // Counting from the shared field means that emptying it in getPaymentConfirmationList hides
      // every row until the reply arrives.
      return paymentConfirmationList.size();
    }

    /**
     * Rebuilds the shared list from allPayments. Empty text restores every entry. Otherwise it
     * keeps each entry where any of AmountPaid, Details, Status, InvoiceNos or PaymentDate
     * contains the text, ignoring case; for example, "paid" matches a Status of "PAID". For
     * non-transporter roles the total is recomputed, and then all rows are refreshed.
     */
    public void filter(String text) {
      String charText = text.toLowerCase();
      paymentConfirmationList.clear();
      if (charText.isEmpty()) {
        paymentConfirmationList.addAll(allPayments);
      } else {
        for (PaidInvoiceModel paidInvoiceModel : allPayments) {
          // && binds tighter than ||, so each null check guards only its own contains call, and a
          // null field just fails its own test.
          if (paidInvoiceModel.AmountPaid != null && paidInvoiceModel.AmountPaid.toLowerCase().contains(charText) || paidInvoiceModel.Details != null && paidInvoiceModel.Details.toLowerCase().contains(charText) || paidInvoiceModel.Status != null && paidInvoiceModel.Status.toLowerCase().contains(charText) || paidInvoiceModel.InvoiceNos != null && paidInvoiceModel.InvoiceNos.toLowerCase().contains(charText) || paidInvoiceModel.PaymentDate != null && paidInvoiceModel.PaymentDate.toLowerCase().contains(charText)) {
            paymentConfirmationList.add(paidInvoiceModel);
          }
        }
      }
      if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) && !SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
        calculate();
      }
      notifyDataSetChanged();
    }

  }

  /**
   * Sends the chosen PaymentID with pumpOwnerID and status 3 through the params argument of
   * callGetApi. callPaymentDeleteApi builds the same request and differs only in sending status 4.
   */
  private void callPaymentConfirmationApi(String PaymentID) {
    WebApiHelper webApiHelper = new WebApiHelper(138, this, true);
    RequestParams requestParams = new RequestParams();
    requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
    requestParams.put("id", PaymentID);
    requestParams.put("status", 3);
    webApiHelper.callGetApi("https://fuel-api.example/api/PumpInvoice/GetInvoiceDetail", requestParams);
  }

  /**
   * On status 1 this shows the message and reloads the list, so the changed payment shows its new
   * state; on any other status it only shows the message. Exceptions are logged and swallowed.
   */
  public void parseConfirmPaymentData(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      int status = jsonObject.optInt("Status");
      if (status == 1) {

        Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
        getPaymentConfirmationList();

      } else {
        Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.d(e.getMessage(), e.getLocalizedMessage());
    }
  }

  private void callPaymentDeleteApi(String PaymentID) {
    WebApiHelper webApiHelper = new WebApiHelper(138, this, true);
    RequestParams requestParams = new RequestParams();
    requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
    requestParams.put("id", PaymentID);
    requestParams.put("status", 4);
    webApiHelper.callGetApi("https://fuel-api.example/api/PumpInvoice/GetInvoiceDetail", requestParams);
  }

  /**
   * Same handling as parseConfirmPaymentData: a toast in both cases, and a full reload only on
   * status 1.
   */
  public void parseDeletePaymentData(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      int status = jsonObject.optInt("Status");
      if (status == 1) {

        Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
        getPaymentConfirmationList();

      } else {
        Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.d(e.getMessage(), e.getLocalizedMessage());
    }
  }
}
