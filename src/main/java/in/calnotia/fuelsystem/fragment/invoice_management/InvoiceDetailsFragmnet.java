/*
 * Shows the line items of one invoice in a bottom sheet. onCreateView inflates and binds the
 * layout, reads the invoice id from the "ID" argument, and starts a GET request whose endpoint and
 * id parameter depend on the stored user role. parseData takes the JSON reply, turns its array
 * into InvoiceDetailsModel objects with Gson, and gives them to InvoiceDetailsAdapter, which fills
 * one MyViewHolder per item. The role is read from SecurePreferences again when building the
 * request, when parsing, and for each bound row, so all three follow the same stored value.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.InvoiceDetailsModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceDetailsFragmnet extends BottomSheetDialogFragment {

    @BindView(R.id.recycler_invoice_details)
    RecyclerView recycler_invoice_details;

    /**
     * Built by parseData and replaced wholesale on each successful reply. The adapter created at
     * the same time shares it.
     */
    ArrayList<InvoiceDetailsModel> invoiceDetailsList;
    InvoiceDetailsAdapter invoiceDetailsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_details, container, false);
        // Binding happens before the request starts, so recycler_invoice_details is already set
        // when a reply reaches parseData.
        ButterKnife.bind(this, view);
        // The caller must supply an "ID" string argument, which is sent unchanged as the request's
        // id parameter.
        String itemID = getArguments().getString("ID");
        onGetDetailsApi(itemID);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent of the root view is the container the dialog puts this fragment in. Making it
        // transparent lets the fragment layout's own background show.
        View view = (View) this.getView().getParent();
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        this.dismiss();
    }

    private void onGetDetailsApi(String itemID) {
        WebApiHelper helper;
        RequestParams params;
        // Transporter and transporter-branch roles, compared case-insensitively, query the
        // transporter invoice endpoint keyed by trID. Every other role uses the pump invoice
        // endpoint keyed by pumpOwnerID. Both requests send the stored user id, the invoice id and
        // status 1.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            helper = new WebApiHelper(144, this, true);
            params = new RequestParams();
            params.put("trID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            params.put("id", itemID);
            params.put("status", 1);
            helper.callGetApi("https://api.fuelservice.example/api/TransporterInvoice/InvoiceDetail", params);
        } else {
            helper = new WebApiHelper(112, this, true);
            params = new RequestParams();
            params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            params.put("id", itemID);
            params.put("status", 1);
            helper.callGetApi("https://api.fuelservice.example/api/PumpInvoice/GetInvoiceDetail", params);
        }
    }

    /**
     * Expects the response body as a JSON object string. Only Status 1 counts as success. Any
     * other value, or a missing one, for which optInt gives 0, shows the reply's Message in a
     * toast instead.
     */
    public void parseData(String result) {
        try {
            JSONObject object = new JSONObject(result);

            if (object.optInt("Status") == 1) {
                invoiceDetailsList = new ArrayList<>();

                JSONArray detailArray;
                // The array key follows the same role split as the request: RequestList for
                // transporter roles, Detail otherwise. A missing key throws and ends in the catch
                // below.
                if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
                    detailArray = object.getJSONArray("RequestList");
                } else {
                    detailArray = object.getJSONArray("Detail");
                }
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<InvoiceDetailsModel>
                // type, so Gson builds model objects rather than maps.
                Type type = new TypeToken<List<InvoiceDetailsModel>>() {
                }.getType();
                invoiceDetailsList = gson.fromJson(detailArray.toString(), type);

                // A new layout manager and adapter are set on every successful reply, so a
                // repeated reply replaces the shown list rather than adding to it.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recycler_invoice_details.setLayoutManager(layoutManager);
                invoiceDetailsAdapter = new InvoiceDetailsAdapter(this, invoiceDetailsList);
                recycler_invoice_details.setAdapter(invoiceDetailsAdapter);
            } else {
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Parse and view errors are only logged. The sheet stays open, showing whatever list
            // it already had.
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /*Adapter Class*/
    private class InvoiceDetailsAdapter extends RecyclerView.Adapter<MyViewHolder> {

        InvoiceDetailsFragmnet invoiceDetailsFragmnet;
        ArrayList<InvoiceDetailsModel> invoiceDetailsList;

        public InvoiceDetailsAdapter(InvoiceDetailsFragmnet invoiceDetailsFragmnet, ArrayList<InvoiceDetailsModel> invoiceDetailsList) {
            this.invoiceDetailsFragmnet = invoiceDetailsFragmnet;
            this.invoiceDetailsList = invoiceDetailsList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.recycle_invoice_details, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            InvoiceDetailsModel model = invoiceDetailsList.get(position);

            holder.reg_number.setText(model.RegNumber);
            holder.pump_name.setText(model.PumpName);
            holder.required_date.setText(model.RequiredDate);
            holder.date.setText(model.FilledDate);
            // FuelUnit "1" labels the amount as litres and anything else as INR. FuelType "1"
            // gives Diesel and anything else Petrol. For RequiredFuel "50", unit "1" with type "1"
            // yields "50 LTR, Diesel", and unit "2" with type "3" yields "50 INR, Petrol".
            if (model.FuelUnit.equals("1")) {
                if (model.FuelType.equals("1")) {
                    holder.required_fuel.setText(model.RequiredFuel + " LTR, Diesel");
                } else {
                    holder.required_fuel.setText(model.RequiredFuel + " LTR, Petrol");
                }
            } else {
                if (model.FuelType.equals("1")) {
                    holder.required_fuel.setText(model.RequiredFuel + " INR, Diesel");
                } else {
                    holder.required_fuel.setText(model.RequiredFuel + " INR, Petrol");
                }
            }
            holder.required_cash.setText(getResources().getString(R.string.INR) + model.RequiredCash);

            // Filled fuel follows the same unit rule. "40" shows as "40 LTR" for unit "1", and
            // otherwise as the R.string.INR prefix followed by 40.
            if (model.FuelUnit.equals("1")) {
                holder.filled_fuel.setText(model.FilledFuel + " LTR");
            } else {
                holder.filled_fuel.setText(getResources().getString(R.string.INR) + model.FilledFuel);
            }

            // Cash given, fuel rate and total may be absent. A null or empty value shows "-"
            // rather than a bare currency prefix.
            if (model.GivenCash != null && !model.GivenCash.isEmpty()) {
                holder.given_cash.setText(getResources().getString(R.string.INR) + model.GivenCash);
            } else {
                holder.given_cash.setText("-");
            }

            if (model.FuelPrice != null && !model.FuelPrice.isEmpty()) {
                holder.fuel_rate.setText(getResources().getString(R.string.INR) + model.FuelPrice);
            } else {
                holder.fuel_rate.setText("-");
            }

            if (model.TotalAmount != null && !model.TotalAmount.isEmpty()) {
                holder.total_amount.setText(getResources().getString(R.string.INR) + model.TotalAmount);
            } else {
                holder.total_amount.setText("-");
            }

            // The requester row is shown for every role except petrol pump owner, and GONE removes
            // it from the layout entirely. Both branches set visibility because row holders are
            // reused for other positions.
            if (!SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.petrol_pump_owner)) {
                holder.ll_request_by.setVisibility(View.VISIBLE);
                holder.request_by.setText(model.RequestBy);
            } else {
                holder.ll_request_by.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return invoiceDetailsList.size();
        }
    }

    /**
     * Holds the views of one row. ButterKnife fills the annotated fields when the constructor
     * binds itemView, so the item layout must contain each id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reg_number)
        TextView reg_number;
        @BindView(R.id.ll_request_by)
        LinearLayout ll_request_by;
        @BindView(R.id.request_by)
        TextView request_by;
        @BindView(R.id.pump_name)
        TextView pump_name;
        @BindView(R.id.required_fuel)
        TextView required_fuel;
        @BindView(R.id.required_cash)
        TextView required_cash;
        @BindView(R.id.required_date)
        TextView required_date;
        @BindView(R.id.filled_fuel)
        TextView filled_fuel;
        @BindView(R.id.given_cash)
        TextView given_cash;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.fuel_rate)
        TextView fuel_rate;
        @BindView(R.id.total_amount)
        TextView total_amount;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
