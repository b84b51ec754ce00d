/*
 * Lists daily fuel prices for the signed-in user and lets them search the list. Users whose role
 * is neither transporter nor transporter branch can also add or delete a price.
 * callDailyFuelRateApi picks a request from the stored role and user id. parseData turns a JSON
 * reply with Status, Data and Message into DailyFuelRateModel objects and builds a fresh adapter
 * over them. The field dailyFuelRateList is shared with the adapter: the adapter keeps its own
 * copy of all rows, rewrites this list when the search text changes, and reads item count and rows
 * from it. Deleting goes through a confirmation dialog, onDeleteClick and parseDeleteData, which
 * reloads the list on success.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import in.calnotia.fuelsystem.model.DailyFuelRateModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyFuelRateFragment extends Fragment {


    @BindView(R.id.recycler_daily_fuel_rate)
    RecyclerView recycler_daily_fuel_rate;
    /**
     * Null until the first successful parseData, so search text typed before then has no effect.
     */
    DailyFuelRateAdapter dailyFuelRateAdapter;
    /**
     * Rows currently shown. It is replaced by an empty list at the start of each load and by the
     * parsed list on success, and the adapter's filter clears and refills it in place.
     */
    ArrayList<DailyFuelRateModel> dailyFuelRateList;
    @BindView(R.id.rel_add_fuel_rate)
    RelativeLayout rel_add_fuel_rate;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_daily_fuel_rate, container, false);
        // Must run before any bound field is used below; it fills the @BindView fields and wires
        // the @OnClick methods.
        ButterKnife.bind(this, view);
        // Transporter and transporter-branch roles get no add panel, and their rows also hide the
        // delete button in onBindViewHolder; the role is compared ignoring case.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch))
            rel_add_fuel_rate.setVisibility(View.GONE);
        // Loads the rates as soon as the view is created; pulling down the list repeats the same
        // load.
        callDailyFuelRateApi();

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callDailyFuelRateApi();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Each keystroke refilters from the adapter's full copy, so removing characters
                // widens the results again.
                if (dailyFuelRateAdapter != null) dailyFuelRateAdapter.filter(charSequence + "");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        // An already empty box is skipped to avoid a needless refilter. Otherwise, setting the
        // text to empty fires the watcher, which calls filter with an empty string and restores
        // every row.
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }

    /**
     * Adapter over the fragment's dailyFuelRateList; it keeps the complete result in allRates as
     * the source for searching.
     */
    private class DailyFuelRateAdapter extends RecyclerView.Adapter<DailyFuelRateFragment.MyViewHolder> {
        List<DailyFuelRateModel> allRates = new ArrayList<>();

        public DailyFuelRateAdapter(List<DailyFuelRateModel> dailyFuelRateList) {
            // Copies the rows at construction, so allRates stays complete while filter clears and
            // refills the shared visible list.
            allRates.addAll(dailyFuelRateList);
        }

        @NonNull
        @Override
        public DailyFuelRateFragment.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_daily_fuel_rate, parent, false);

            return new DailyFuelRateFragment.MyViewHolder(itemView);
        }

        /**
         * Rebuilds the visible list from allRates. Empty text restores all rows; otherwise a row
         * stays if its FuelPrice, PumpName, Date or DieselPrice contains the text, ignoring case
         * and skipping null fields. For example, "HP" becomes "hp" and keeps a row whose PumpName
         * is "HP Road Station".
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            // The fragment's list is cleared in place because getItemCount and onBindViewHolder
            // read from this same list.
            dailyFuelRateList.clear();
            if (charText.isEmpty()) {
                dailyFuelRateList.addAll(allRates);
            } else {
                for (DailyFuelRateModel dailyFuelRateModel : allRates) {
                    if ((dailyFuelRateModel.FuelPrice != null && dailyFuelRateModel.FuelPrice.toLowerCase().contains(charText)
                            || ((dailyFuelRateModel.PumpName != null && dailyFuelRateModel.PumpName.toLowerCase().contains(charText))
                            || (dailyFuelRateModel.Date != null && dailyFuelRateModel.Date.toLowerCase().contains(charText)
                            || (dailyFuelRateModel.DieselPrice != null && dailyFuelRateModel.DieselPrice.toLowerCase().contains(charText))

                    )))
                    ) {
                        dailyFuelRateList.add(dailyFuelRateModel);
                    }
                }
            }
            // Redraws every row, since any number of rows may have been added or removed.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull DailyFuelRateFragment.MyViewHolder holder, int position) {
            // position indexes the filtered visible list, not allRates.
            DailyFuelRateModel dailyFuelRateModel = dailyFuelRateList.get(position);

            // Transporter rows show the row's own date through AppConstant.dateFormateDayMonth
            // with a "Date " prefix and never show the delete button.
            if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) ||
                    SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {

                holder.pump_name.setText(dailyFuelRateModel.PumpName);
                // The INR string resource is put in front of the price text exactly as the server
                // sent it, with no number formatting.
                holder.diesel_price.setText(getResources().getString(R.string.INR) + dailyFuelRateModel.DieselPrice);
                holder.petrol_price.setText(getResources().getString(R.string.INR) + dailyFuelRateModel.PetrolPrice);
                holder.date.setText("Date " + AppConstant.dateFormateDayMonth(dailyFuelRateModel.Date));
                holder.btn_delete.setVisibility(View.GONE);

            } else {
                holder.pump_name.setText(dailyFuelRateModel.PumpName);
                holder.diesel_price.setText(getResources().getString(R.string.INR) + dailyFuelRateModel.DieselPrice);
                holder.petrol_price.setText(getResources().getString(R.string.INR) + dailyFuelRateModel.PetrolPrice);

                // For the other roles the date line shows the device's current date in yyyy-MM-dd
                // form, using the default locale.
                String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                holder.date.setText(date + "");

                // no delete option when no diesel price is set
                if ("0".equalsIgnoreCase(dailyFuelRateModel.DieselPrice)) {
                    holder.btn_delete.setVisibility(View.GONE);
                } else {
                    // Reached for any other DieselPrice, including null, because
                    // "0".equalsIgnoreCase(null) is false.
                    holder.btn_delete.setVisibility(View.VISIBLE);
                }
                // The listener is set again on every bind because holders are recycled; a reused
                // holder must delete the row it now shows, which is captured here as
                // dailyFuelRateModel.
                holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.delete_confirmation);
                        builder.setMessage(R.string.are_you_sure_to_delete_this);
                        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the Yes button sends the delete; the list is reloaded
                                // later, when parseDeleteData sees a success status.
                                onDeleteClick(dailyFuelRateModel.ID);

                            }
                        });
                        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog del = builder.create();
                        del.show();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts the visible list, so after a filter it reports only the matching rows.
            return dailyFuelRateList.size();
        }
    }


    /**
     * Row holder; ButterKnife fills its fields once when the row is inflated, not on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pump_name)
        TextView pump_name;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.diesel_price)
        TextView diesel_price;
        @BindView(R.id.petrol_price)
        TextView petrol_price;
        @BindView(R.id.btn_delete)
        ImageView btn_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @OnClick(R.id.rel_add_fuel_rate)
    public void onAddFuelRateClick() {
        AddFuelRateFragment addFuelRateFragment = new AddFuelRateFragment();
        // add keeps this fragment in place under the new one in frame_full, and the back stack
        // entry lets Back remove the add screen.
        getFragmentManager().beginTransaction()
                .add(R.id.frame_full, addFuelRateFragment, "AddFuelRateFragment")
                .addToBackStack(null)
                .commit();
    }

    public void callDailyFuelRateApi() {
        // Shows the spinner for both the first load and a pull-to-refresh; parseData turns it off.
        swiperefresh.setRefreshing(true);
        // Swapping in an empty list and notifying the old adapter empties the screen while the
        // request runs, because that adapter reads its rows from this field.
        dailyFuelRateList = new ArrayList<>();
        if (dailyFuelRateAdapter != null) dailyFuelRateAdapter.notifyDataSetChanged();
        // Transporter roles ask by transporterID with a GET. Other roles ask by pumpOwnerID with a
        // POST whose parameters go in the URL, since RequestParams prints as an encoded query
        // string and no body is sent.
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter)
                || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
            WebApiHelper webApiHelper = new WebApiHelper(118, this, false);
            RequestParams requestParams = new RequestParams();
            requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            webApiHelper.callGetApi("https://api.fuelservice.example/api/FuelPrice/GetDailyPumpPrice", requestParams);
        } else {
            WebApiHelper webApiHelper = new WebApiHelper(118, this, false);
            RequestParams requestParams = new RequestParams();
            requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
            webApiHelper.callPostApi("https://api.fuelservice.example/api/Pump/GetDailyFuelPrice?" + requestParams, null);
        }
    }

    public void parseData(String response) {
        // The spinner is stopped first, so it stops even when the reply has an error status or
        // fails to parse.
        swiperefresh.setRefreshing(false);
        try {
            JSONObject object = new JSONObject(response);
            // Status 1 means success. Any other value, or a missing Status, which optInt reads as
            // 0, shows the server's Message in a toast and keeps the current adapter.
            if (object.optInt("Status") == 1) {
                dailyFuelRateList = new ArrayList<>();
                // getJSONArray throws if Data is missing or is not an array; the catch below only
                // logs it.
                JSONArray array = object.getJSONArray("Data");
                Gson gson = new Gson();
                Type type = new TypeToken<List<DailyFuelRateModel>>() {
                }.getType();
                dailyFuelRateList = gson.fromJson(array.toString(), type);
                // The search bar is shown only when there is at least one rate to search.
                if (dailyFuelRateList.size() > 0 ){
                    rl_search.setVisibility(View.VISIBLE);
                } else{
                    rl_search.setVisibility(View.GONE);
                }
                // A new layout manager and adapter are made on each successful load, so allRates
                // always holds the latest reply.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recycler_daily_fuel_rate.setLayoutManager(layoutManager);
                dailyFuelRateAdapter = new DailyFuelRateAdapter(dailyFuelRateList);
                recycler_daily_fuel_rate.setAdapter(dailyFuelRateAdapter);
            } else {
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    private void onDeleteClick(String ID) {
        WebApiHelper webApiHelper = new WebApiHelper(132, this, true);
        RequestParams requestParams = new RequestParams();
        // The delete request carries the owner id, the row ID and isDailyPrice set to 1, all in
        // the URL query of a POST.
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("id", ID);
        requestParams.put("isDailyPrice", 1);
        webApiHelper.callPostApi("https://api.fuelservice.example/api/PriceHistory/DeleteFuelPrice?" + requestParams, null);
    }

    public void parseDeleteData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // On success the list is reloaded from the server instead of removing the row locally.
            // On failure only the server's Message is shown and the list stays as it is.
            if (object.optInt("Status") == 1) {
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
                callDailyFuelRateApi();
            } else
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
}
