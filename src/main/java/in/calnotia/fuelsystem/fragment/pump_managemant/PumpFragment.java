/*
 * Requests the owner's pumps, lists them in a RecyclerView, filters them as the search text
 * changes, and sends delete requests. getPumps starts a load, and parseData turns the Data array
 * into PumpEditModel objects and installs a fresh PumpAdapter; parseDeleteData reloads after a
 * successful delete. The fragment's pumpList field is the list the adapter displays. The adapter
 * keeps its own copy of the full result in allPumps and refills pumpList from it on each filter.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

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

import androidx.cardview.widget.CardView;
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
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.PumpEditModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pump owner's pumps with pull-to-refresh and a text search. The add card and each row's
 * edit icon open AddPumpFragment (TYPE 1 = add, TYPE 2 = edit with PUMP) under the tag
 * "AddPumpFragment"; after saving, AddPumpFragment calls getPumps() here. A row's delete icon
 * asks for confirmation first.
 */
public class PumpFragment extends Fragment {

    @BindView(R.id.recycler_pump)
    RecyclerView recycler_pump;

    @BindView(R.id.card_add_pump)
    CardView card_add_pump;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    PumpAdapter pumpAdapter;
    /**
     * The shown rows: replaced by getPumps and parseData, and cleared and refilled by
     * PumpAdapter.filter.
     */
    ArrayList<PumpEditModel> pumpList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pump, container, false);
        ButterKnife.bind(this, v);

        // Hide the add button while scrolling down, show it again when scrolling up
        recycler_pump.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the vertical offset since the last callback; a dy of 0 leaves the add card
                // as it is.
                if (dy > 0) {
                    card_add_pump.setVisibility(View.GONE);
                } else if (dy < 0) {
                    card_add_pump.setVisibility(View.VISIBLE);
                }
            }
        });

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs the same load as the first show; parseData turns the
                // spinner off.
                getPumps();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s + "";
                // pumpAdapter stays null until the first successful load, so typing before then
                // filters nothing.
                if (pumpAdapter != null) pumpAdapter.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getPumps();

        return v;
    }

    public void getPumps() {
        // The spinner stays on until parseData runs.
        swiperefresh.setRefreshing(true);
        // The current adapter reads this field, so from here until parseData installs a new
        // adapter its item count is 0.
        pumpList = new ArrayList<>();

        WebApiHelper webApiHelper = new WebApiHelper(126, this, false);
        RequestParams requestParams = new RequestParams();
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        // RequestParams' toString gives URL-encoded key=value text, which is appended as the query
        // string; the post body is null.
        webApiHelper.callPostApi("https://api.fuel-service.example/api/Data/GetPumpList?" + requestParams, null);
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        // setText("") fires the search watcher, which calls filter("") and restores the full list;
        // an already empty field is left alone.
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }

    public void parseData(String jsonData) {
        // Turned off first so the spinner stops whatever the reply holds, even when parsing
        // throws.
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.optInt("Status") == 1) {
                // getJSONArray throws when Data is absent or not an array; the catch logs it and
                // pumpList stays as getPumps left it.
                JSONArray list = jsonObject.getJSONArray("Data");

                Gson gson = new Gson();
                Type type = new TypeToken<List<PumpEditModel>>() {}.getType();
                // list + "" turns the JSONArray back into text for Gson; "[]" gives an empty list.
                pumpList = gson.fromJson(list + "", type);

                // The search bar is shown only when there is at least one pump.
                if (pumpList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                } else {
                    rl_search.setVisibility(View.GONE);
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recycler_pump.setLayoutManager(linearLayoutManager);
                // A new adapter on every load, built from the freshly parsed pumpList, so its
                // allPumps matches the latest reply.
                pumpAdapter = new PumpAdapter(pumpList);
                recycler_pump.setAdapter(pumpAdapter);

            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    public class PumpAdapter extends RecyclerView.Adapter<PumpAdapter.MyViewHolder> {
        List<PumpEditModel> allPumps;

        /**
         * allPumps is a separate copy of the full result, so clearing pumpList in filter leaves it
         * intact and every search starts from all pumps.
         */
        public PumpAdapter(List<PumpEditModel> pumpList) {
            allPumps = new ArrayList<>();
            allPumps.addAll(pumpList);
        }

        // Rebuilds the shown list from the full list, matching the search text case-insensitively
        public void filter(String searchText) {
            // Example: "Road" becomes "road", and a pump whose Address is "MG Road" matches even
            // though its name and type do not.
            searchText = searchText.toLowerCase();
            pumpList.clear();
            if (searchText.isEmpty()) {
                pumpList.addAll(allPumps);
            } else {
                for (PumpEditModel pumpEditModel : allPumps) {
                    // && binds tighter than ||, so each field is null-checked before its own
                    // contains test, and a pump matches when any of Pump, Address or Type contains
                    // the text.
                    if (pumpEditModel.Pump != null &&
                            pumpEditModel.Pump.toLowerCase().contains(searchText) ||
                            pumpEditModel.Address != null &&
                                    pumpEditModel.Address.toLowerCase().contains(searchText) ||
                            pumpEditModel.Type != null &&
                                    pumpEditModel.Type.toLowerCase().contains(searchText)
                    ) {
                        pumpList.add(pumpEditModel);
                    }
                }
            }
            // The whole list is redrawn, since rows may have been removed or added anywhere.
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_pump, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Positions index the filtered pumpList, so row n is the nth match, not the nth pump
            // loaded.
            final PumpEditModel pumpEditModel = pumpList.get(position);

            holder.pump_name.setText(pumpEditModel.Pump);
            holder.pump_type.setText("Type : " + pumpEditModel.Type);
            holder.address.setText("Address : " + pumpEditModel.Address);

            // Listeners are set on every bind, replacing those left from the row a recycled holder
            // showed before.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditClick(pumpEditModel);
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle(R.string.delete_confirmation);
                    alert.setMessage(R.string.are_you_sure_to_delete_this);
                    alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only Yes deletes, passing the pump's ID; No just dismisses.
                            onPumpDeleteClick(pumpEditModel.ID);
                        }
                    });

                    alert.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.create().show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered rows, matching the indexing in onBindViewHolder.
            return pumpList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.pump_name)
            TextView pump_name;

            @BindView(R.id.pump_type)
            TextView pump_type;

            @BindView(R.id.address)
            TextView address;

            @BindView(R.id.edit)
            ImageView edit;

            @BindView(R.id.delete)
            ImageView delete;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @OnClick(R.id.card_add_pump)
    public void onAddPumpClick() {
        AddPumpFragment addPumpFragment = new AddPumpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        addPumpFragment.setArguments(bundle);
        // add rather than replace keeps this fragment and its view under the new one;
        // addToBackStack lets Back remove the add screen.
        getFragmentManager().beginTransaction()
                .add(R.id.frame_full, addPumpFragment, "AddPumpFragment")
                .addToBackStack(null)
                .commit();
    }

    private void onEditClick(PumpEditModel pumpEditModel) {
        AddPumpFragment addPumpFragment = new AddPumpFragment();
        Bundle bundle = new Bundle();
        // putSerializable takes a Serializable, so PumpEditModel must stay Serializable for the
        // edit screen to receive it under PUMP.
        bundle.putSerializable("PUMP", pumpEditModel);
        bundle.putInt("TYPE", 2);
        addPumpFragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .add(R.id.frame_full, addPumpFragment, "AddPumpFragment")
                .addToBackStack(null)
                .commit();
    }

    private void onPumpDeleteClick(String pump_id) {
        WebApiHelper webApiHelper = new WebApiHelper(127, this, true);
        RequestParams requestParams = new RequestParams();
        // The delete sends the owner's stored userid along with the pump's ID.
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("pumpID", pump_id);
        webApiHelper.callPostApi("https://api.fuel-service.example/api/Data/DeletePump?" + requestParams, null);
    }

    public void parseDeleteData(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                // Reloading through getPumps turns the spinner back on.
                getPumps();
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Replies that cannot be parsed are only logged.
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
}
