/*
 * Shows the fuel price history of one of the owner's pumps in a list that can be refreshed,
 * searched and pruned. Loading goes in two steps: getPumpidApi asks for the pumps of the stored
 * user id, then parseDatafuel picks the first pump and calls callFuelRateHistoryApi. parseData
 * turns the history reply into a new adapter. The fragment's fuelRateHistoryList is the list on
 * screen, and the adapter filters it in place against its own full copy, so search text, refresh
 * and deletion all act on that shared field. setPump switches pumps, and parseDeleteData reloads
 * the list when the server reports success.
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

import in.calnotia.fuelsystem.BottomCommonFragment;
import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.FuelRateHistoryModel;
import in.calnotia.fuelsystem.model.GetPumpIdFuelHistoryModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FuelRateHistoryFragment extends Fragment {
    @BindView(R.id.recycler_fuel_rate_history)
    RecyclerView recycler_fuel_rate_history;
    FuelRateHistoryAdapter fuelRateHistoryAdapter;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;
    @BindView(R.id.edt_pumplist)
    EditText edt_pumplist;
    /**
     * This is the list the adapter displays and filters. It is replaced on each history request
     * and on each parsed reply, so an old adapter's rows vanish as soon as a new request starts.
     */
    ArrayList<FuelRateHistoryModel> fuelRateHistoryList;
    /**
     * Holds the pumps offered by the picker. It stays an empty list from getPumpidApi until a pump
     * reply is parsed.
     */
    ArrayList<GetPumpIdFuelHistoryModel> getPumpIdFuelHistorylist;
    /**
     * The pump whose history is requested. It stays empty until a pump is chosen.
     */
    String pumpID = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fuel_rate_history, container, false);
        // Binding must come before getPumpidApi and the listeners, because they use the bound
        // views.
        ButterKnife.bind(this, view);

        // Only the pump list is requested here. History waits for parseDatafuel to choose a pump.
        getPumpidApi();

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads the current pump's history, not the pump list.
                callFuelRateHistoryApi();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first history reply there is no adapter, so typed text is ignored. s
                // + "" turns the CharSequence into a String.
                if (fuelRateHistoryAdapter != null) fuelRateHistoryAdapter.filter(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    private void getPumpidApi() {
        // The spinner stays on until a reply is parsed.
        swiperefresh.setRefreshing(true);
        // Reset so that the picker holds no pumps from an earlier reply while this request is
        // pending.
        getPumpIdFuelHistorylist = new ArrayList<>();
        WebApiHelper webApiHelper = new WebApiHelper(164, this, false);
        RequestParams params = new RequestParams();
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        // The parameters are appended to the URL as a query string, and no body is passed.
        webApiHelper.callPostApi("https://api.fuelpump.example/api/Data/GetPumps?" + params, null);
    }
    /**
     * Expects JSON with an integer Status. A Status other than 1 shows the server's Message.
     * Malformed JSON is only logged, which leaves the spinner off and the list unchanged.
     */
    public void parseDatafuel(String response) {
        swiperefresh.setRefreshing(false);
        try {
            JSONObject object = new JSONObject(response);
            if (object.optInt("Status") == 1) {
                JSONArray jsonArray = object.getJSONArray("Pump");
                Gson gson = new Gson();
                Type type = new TypeToken<List<GetPumpIdFuelHistoryModel>>() {
                }.getType();
                getPumpIdFuelHistorylist = gson.fromJson(jsonArray.toString(), type);
                // With no pumps, no history request is made, so the list stays empty.
                if (getPumpIdFuelHistorylist.size() > 0) {
                    edt_pumplist.setText(getPumpIdFuelHistorylist.get(0).getPump());
                    pumpID = getPumpIdFuelHistorylist.get(0).getID();
                    // Flags the first pump as the chosen one, matching the pumpID just set.
                    getPumpIdFuelHistorylist.get(0).isSelected = true;

                    callFuelRateHistoryApi();
                }
            } else {
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        // Clearing the text fires the TextWatcher with an empty query, which restores the full
        // list. Skipping an already empty box avoids a needless refilter.
        if (!edt_search.getText().toString().isEmpty()) edt_search.setText("");
    }

    @OnClick(R.id.edt_pumplist)
    void OnPumplist() {
        // The picker receives this field's current list, so before a pump reply arrives it gets an
        // empty list.
        BottomCommonFragment bottomSheetFragment = new BottomCommonFragment(getPumpIdFuelHistorylist, "Select Pump");
        bottomSheetFragment.show(getFragmentManager(), "Toast");

    }

    private void callFuelRateHistoryApi() {
        swiperefresh.setRefreshing(true);
        // A fresh empty list makes the old adapter, which reads this field, show nothing until the
        // reply builds a new adapter.
        fuelRateHistoryList = new ArrayList<>();
        if (fuelRateHistoryAdapter != null) fuelRateHistoryAdapter.notifyDataSetChanged();
        WebApiHelper webApiHelper = new WebApiHelper(130, FuelRateHistoryFragment.this, false);
        RequestParams params = new RequestParams();
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        params.put("pumpid", pumpID);
        // Unlike the pump and delete requests, the parameters are handed to callGetApi rather than
        // written into the URL.
        webApiHelper.callGetApi("https://api.fuelpump.example/api/PriceHistory/GetFuelPriceHistory", params);
    }

    /**
     * On Status 1, replaces the list with the Data array and builds a new adapter. Otherwise it
     * toasts the Message and leaves the emptied list in place.
     */
    public void parseData(String response) {
        swiperefresh.setRefreshing(false);
        try {
            JSONObject object = new JSONObject(response);
            if (object.optInt("Status") == 1) {
                JSONArray jsonArray = object.getJSONArray("Data");
                Gson gson = new Gson();
                Type type = new TypeToken<List<FuelRateHistoryModel>>() {
                }.getType();
                fuelRateHistoryList = gson.fromJson(jsonArray.toString(), type);
                // The search bar is hidden when there is nothing to search.
                if (fuelRateHistoryList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                } else {
                    rl_search.setVisibility(View.GONE);
                }
                LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getActivity());
                recycler_fuel_rate_history.setLayoutManager(verticalLayoutmanager);
                // A new adapter is built for each reply. It copies the list into allRates, so
                // later filtering cannot lose rows.
                fuelRateHistoryAdapter = new FuelRateHistoryAdapter(fuelRateHistoryList);
                recycler_fuel_rate_history.setAdapter(fuelRateHistoryAdapter);

            } else {
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * selectedPumpID, not data, decides which pump is requested. data only supplies the name shown
     * in the field.
     */
    public void setPump(GetPumpIdFuelHistoryModel data, String selectedPumpID) {
        pumpID = selectedPumpID;
        edt_pumplist.setText(data.getPump());
        callFuelRateHistoryApi();

    }

    /**
     * Shows fuelRateHistoryList with the last item at the top, and keeps allRates as the
     * unfiltered source for search.
     */
    public class FuelRateHistoryAdapter extends RecyclerView.Adapter<FuelRateHistoryAdapter.MyViewHolder> {
        /**
         * A full copy of the rows from one reply. It is never changed after construction, so
         * clearing the search can always restore them.
         */
        List<FuelRateHistoryModel> allRates;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.price_date)
            TextView price_date;
            @BindView(R.id.diesel_price)
            TextView diesel_price;
            @BindView(R.id.diesel_change_price)
            TextView diesel_change_price;
            @BindView(R.id.petrol_price)
            TextView petrol_price;
            @BindView(R.id.petrol_change_price)
            TextView petrol_change_price;
            @BindView(R.id.img_down_diesel)
            ImageView img_down_diesel;
            @BindView(R.id.img_up_diesel)
            ImageView img_up_diesel;
            @BindView(R.id.img_down_petrol)
            ImageView img_down_petrol;
            @BindView(R.id.img_up_petrol)
            ImageView img_up_petrol;
            @BindView(R.id.img_null_diesel)
            ImageView img_null_diesel;
            @BindView(R.id.img_null_petrol)
            ImageView img_null_petrol;
            @BindView(R.id.btn_delete)
            ImageView btn_delete;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


        /**
         * The list is copied rather than kept, because filter clears and refills the outer
         * fuelRateHistoryList, which is the same list passed in here.
         */
        public FuelRateHistoryAdapter(List<FuelRateHistoryModel> fuelRateHistoryList) {
            allRates = new ArrayList<>();
            allRates.addAll(fuelRateHistoryList);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_fuel_rate_history, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Refills fuelRateHistoryList from allRates with the rows whose diesel price, date or pump
         * name contains the query, ignoring case. Petrol prices are not searched. For example, the
         * query "5.4" keeps a row with DieselPrice "95.40", and an empty query restores every row.
         */
        public void filter(String query) {
            query = query.toLowerCase();
            fuelRateHistoryList.clear();

            if (query.isEmpty()) {
                fuelRateHistoryList.addAll(allRates);
            } else {
                for (FuelRateHistoryModel fuelRate : allRates) {
                    // Null fields are skipped rather than matched.
                    if ((fuelRate.DieselPrice != null && fuelRate.DieselPrice.toLowerCase().contains(query)) ||
                            (fuelRate.Date != null && fuelRate.Date.toLowerCase().contains(query)) ||
                            (fuelRate.PumpName != null && fuelRate.PumpName.toLowerCase().contains(query))) {
                        fuelRateHistoryList.add(fuelRate);
                    }
                }
            }
            // The whole list is redrawn because any number of rows may have changed.
            notifyDataSetChanged();
        }

        /**
         * Positions count from the end of the list. With 3 rows, position 0 shows index 2 and
         * position 2 shows index 0.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Items are listed in reverse order
            FuelRateHistoryModel fuelRateHistoryModel = fuelRateHistoryList.get(fuelRateHistoryList.size() - position - 1);

            holder.price_date.setText(fuelRateHistoryModel.Date);
            holder.diesel_price.setText(fuelRateHistoryModel.DieselPrice);
            holder.petrol_price.setText(fuelRateHistoryModel.PetrolPrice);
            holder.diesel_change_price.setText(fuelRateHistoryModel.DieselPriceChange);
            holder.petrol_change_price.setText(fuelRateHistoryModel.PetrolPriceChange);
            // For each fuel, the sign of the change picks the icon: 0 shows the null image, a
            // negative value the down arrow and a positive value the up arrow. For example, "-1.5"
            // shows only the down diesel arrow. Each icon is set both ways because holders are
            // reused for other rows.
            if (fuelRateHistoryModel.DieselPriceChange != null) {
                if (Float.parseFloat(fuelRateHistoryModel.DieselPriceChange) == 0.0) {
                    holder.img_null_diesel.setVisibility(View.VISIBLE);
                } else {
                    holder.img_null_diesel.setVisibility(View.GONE);
                }
                if (Float.parseFloat(fuelRateHistoryModel.DieselPriceChange) < 0.0) {
                    holder.img_down_diesel.setVisibility(View.VISIBLE);
                } else {

                    holder.img_down_diesel.setVisibility(View.GONE);
                }
                if (Float.parseFloat(fuelRateHistoryModel.DieselPriceChange) > 0.0) {
                    holder.img_up_diesel.setVisibility(View.VISIBLE);
                } else {

                    holder.img_up_diesel.setVisibility(View.GONE);
                }
            } else {
                // With no change value, all three diesel icons are hidden.
                holder.img_null_diesel.setVisibility(View.GONE);
                holder.img_down_diesel.setVisibility(View.GONE);
                holder.img_up_diesel.setVisibility(View.GONE);
            }
            if (fuelRateHistoryModel.PetrolPriceChange != null) {
                if (Float.parseFloat(fuelRateHistoryModel.PetrolPriceChange) == 0.0) {
                    holder.img_null_petrol.setVisibility(View.VISIBLE);
                } else {
                    holder.img_null_petrol.setVisibility(View.GONE);
                }
                if (Float.parseFloat(fuelRateHistoryModel.PetrolPriceChange) < 0.0) {
                    holder.img_down_petrol.setVisibility(View.VISIBLE);
                } else {
                    holder.img_down_petrol.setVisibility(View.GONE);
                }
                if (Float.parseFloat(fuelRateHistoryModel.PetrolPriceChange) > 0.0) {
                    holder.img_up_petrol.setVisibility(View.VISIBLE);
                } else {
                    holder.img_up_petrol.setVisibility(View.GONE);
                }
            } else {
                // With no change value, all three petrol icons are hidden.
                holder.img_null_petrol.setVisibility(View.GONE);
                holder.img_down_petrol.setVisibility(View.GONE);
                holder.img_up_petrol.setVisibility(View.GONE);
            }

                // The listener is set on every bind, so a reused holder deletes the row it
                // currently shows.
                holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.delete_confirmation);
                        builder.setMessage(R.string.are_you_sure_to_delete_this);
                        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button sends the delete request. The negative
                                // one just closes the dialog.
                                onDeleteClick(fuelRateHistoryModel.ID);
                            }
                        });
                        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                });
        }

        @Override
        public int getItemCount() {
            // Counts the outer filtered list, not allRates.
            return fuelRateHistoryList.size();
        }


    }

    /**
     * Sends the row id with isDailyPrice 0 in the query string. The list is refreshed only later,
     * by parseDeleteData after a successful reply.
     */
    private void onDeleteClick(String ID) {
        WebApiHelper webApiHelper = new WebApiHelper(131, this, true);
        RequestParams params = new RequestParams();
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        params.put("id", ID);
        params.put("isDailyPrice", 0);
        webApiHelper.callPostApi("https://api.fuelpump.example/api/PriceHistory/DeleteFuelPrice?" + params, null);
    }

    /**
     * Both outcomes toast the server's Message. Only Status 1 reloads the current pump's history.
     */
    public  void parseDeleteData(String response) {

        try {
            JSONObject object = new JSONObject(response);

            if (object.optInt("Status") == 1) {
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
                callFuelRateHistoryApi();


            } else {
                Toast.makeText(getActivity(), object.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
}
