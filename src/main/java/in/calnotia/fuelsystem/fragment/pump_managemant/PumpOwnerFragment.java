/*
 * Loads, filters, dials and unlinks the pump owners tied to the signed-in transporter.
 * onCreateView binds the views, sends the list request and wires up the refresh and search
 * listeners. The list reply is handled by parseData and the delete reply by parseDeleteData. The
 * outer pumpOwnerList is shared state: each request and reply replaces it, the adapter's filter
 * clears and refills it from the adapter's own full copy, and getItemCount and onBindViewHolder
 * read it. A delete that succeeds sends the list request again, so the screen is rebuilt from the
 * server rather than edited in place.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import in.calnotia.fuelsystem.model.PumpOwnerModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the transporter's linked pump owners with pull-to-refresh, a text search and tap-to-dial;
 * a row's delete icon removes the link after a confirmation. The transporter-side mirror of
 * TranspoterFragment.
 */
public class PumpOwnerFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView, so they must not be touched before that call.
     */
    @BindView(R.id.recycler_pump_owner)
    RecyclerView recycler_pump_owner;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;
    /**
     * The rows on screen. It is replaced with an empty list on each request, replaced with the
     * reply's rows in parseData, and rewritten in place by PumpOwnerAdapter.filter.
     */
    ArrayList<PumpOwnerModel> pumpOwnerList;
    /**
     * Null until the first reply with Status 1, which is why the search watcher checks it before
     * filtering.
     */
    PumpOwnerAdapter pumpOwnerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pump_owner, container, false);
        ButterKnife.bind(this, view);

        // The first load starts before the refresh listener exists; callPumpOwnerListApi shows the
        // spinner itself.
        callPumpOwnerListApi();

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callPumpOwnerListApi();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, final int start, int before, final int count) {
                // Filters on every change of the text. Typing before the first reply does nothing,
                // because no adapter exists yet. The "" + turns the CharSequence into a String.
                if (pumpOwnerAdapter != null) pumpOwnerAdapter.filter("" + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        // Clearing the box fires onTextChanged with an empty query, which refills the full list.
        // An already empty box is left alone, so no needless filter pass runs.
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }

    /**
     * Turns on the spinner, which parseData turns off, and sends a GET with transporterID taken
     * from the stored userid. That value is an empty string when no one is signed in.
     */
    public void callPumpOwnerListApi() {
        swiperefresh.setRefreshing(true);
        pumpOwnerList = new ArrayList<>();

        WebApiHelper webApiHelper = new WebApiHelper(151, this, false);

        RequestParams requestParams = new RequestParams();
        requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        webApiHelper.callGetApi("https://pumpapi.fuel-billing.example/api/PumpOwner/GetPumpOwner", requestParams);
    }

    /**
     * Expects {"Status", "Message", "List":[...]}. Status 1 rebuilds the list and adapter; any
     * other status shows Message in a toast.
     */
    public void parseData(String response) {
        // The spinner is stopped before parsing, so it also stops when the reply is an error or
        // cannot be parsed.
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 when Status is missing or not a number, so such a reply goes to the
            // toast branch.
            if (jsonObject.optInt("Status") == 1) {
                // getJSONArray throws when List is absent; the catch below only logs the
                // exception.
                JSONArray jsonArray = jsonObject.getJSONArray("List");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type List<PumpOwnerModel>, so
                // Gson builds PumpOwnerModel objects rather than maps.
                Type type = new TypeToken<List<PumpOwnerModel>>() {
                }.getType();
                pumpOwnerList = gson.fromJson(jsonArray.toString(), type);

                // An empty list hides the search bar and shows the no-data panel; one row or more
                // does the reverse.
                if (pumpOwnerList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                    layout_nodata.setVisibility(View.GONE);
                } else {
                    rl_search.setVisibility(View.GONE);
                    layout_nodata.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recycler_pump_owner.setLayoutManager(layoutManager);
                // A new adapter is built for each reply, so its full copy always matches the
                // latest reply. Text still in the search box is not applied to the new adapter.
                pumpOwnerAdapter = new PumpOwnerAdapter(pumpOwnerList);
                recycler_pump_owner.setAdapter(pumpOwnerAdapter);
            } else {
                // Any status other than 1 shows only the toast. If Message is missing, the toast
                // is empty.
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * Keeps allPumpOwners as the full, unfiltered copy and shows the outer pumpOwnerList, which
     * filter rebuilds from that copy.
     */
    public class PumpOwnerAdapter extends RecyclerView.Adapter<PumpOwnerAdapter.MyViewHolder> {

        List<PumpOwnerModel> allPumpOwners;

        public PumpOwnerAdapter(List<PumpOwnerModel> pumpOwners) {
            // The copy matters because parseData passes in pumpOwnerList itself. filter clears
            // that list, and without the copy it would also empty its own source.
            this.allPumpOwners = new ArrayList<PumpOwnerModel>();
            this.allPumpOwners.addAll(pumpOwners);
        }

        public void filter(String query) {
            // Both the query and each field are lower-cased, so matching ignores case. Fields that
            // are null are skipped.
            String searchText = query.toLowerCase();
            pumpOwnerList.clear();

            if (searchText.isEmpty()) {
                pumpOwnerList.addAll(allPumpOwners);
            } else {
                for (PumpOwnerModel pumpOwnerModel : allPumpOwners) {
                    // Fields are tried in order: name, company, city, mobile. The else-if chain
                    // adds an owner at most once even when several fields match. Example: query
                    // "pu" keeps an owner whose City is "Pune" although the name and company do
                    // not match.
                    if (pumpOwnerModel.FullName != null && pumpOwnerModel.FullName.toLowerCase().contains(searchText)) {
                        pumpOwnerList.add(pumpOwnerModel);
                    } else if (pumpOwnerModel.CompanyName != null && pumpOwnerModel.CompanyName.toLowerCase().contains(searchText)) {
                        pumpOwnerList.add(pumpOwnerModel);
                    } else if (pumpOwnerModel.City != null && pumpOwnerModel.City.toLowerCase().contains(searchText)) {
                        pumpOwnerList.add(pumpOwnerModel);
                    } else if (pumpOwnerModel.MobileNo != null && pumpOwnerModel.MobileNo.toLowerCase().contains(searchText)) {
                        pumpOwnerList.add(pumpOwnerModel);
                    }
                }
            }
            // Redraws from the refilled list. The no-data panel then follows the result size, but
            // the search bar stays visible so the query can still be cleared.
            notifyDataSetChanged();

            if (pumpOwnerList.size() > 0) {
                layout_nodata.setVisibility(View.GONE);
            } else {
                layout_nodata.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Holds the views of one recycle_pump_owner row. The constructor fills them through
         * PumpOwnerFragment$PumpOwnerAdapter$MyViewHolder_ViewBinding.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.company_name)
            TextView company_name;
            @BindView(R.id.city)
            TextView city;
            @BindView(R.id.mobile_no)
            TextView mobile_no;
            @BindView(R.id.card_call)
            CardView card_call;
            @BindView(R.id.delete)
            ImageView delete;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_pump_owner, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final PumpOwnerAdapter.MyViewHolder holder, final int position) {
            // Reads the filtered outer list, the same list getItemCount counts, so each position
            // maps to a row on screen.
            final PumpOwnerModel pumpOwnerModel = pumpOwnerList.get(position);

            holder.name.setText(pumpOwnerModel.FullName);
            holder.company_name.setText(pumpOwnerModel.CompanyName);
            holder.city.setText("(" + pumpOwnerModel.City + ")");
            holder.mobile_no.setText(pumpOwnerModel.MobileNo);

            // The listeners are set again on every bind. A recycled holder therefore acts on the
            // owner it now shows, captured in the final pumpOwnerModel.
            holder.card_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialler with the number filled in and needs no call
                    // permission; the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + pumpOwnerModel.MobileNo));
                    startActivity(intent);
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                    alert.setTitle(R.string.delete_confirmation);
                    alert.setMessage(R.string.are_you_sure_to_delete_this);
                    // Only Yes sends the delete, with this row's OwnerID. No just closes the
                    // dialog and leaves the list unchanged.
                    alert.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onPumpOwnerDeleteClick(pumpOwnerModel.OwnerID);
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
            // Counts the filtered outer list, not allPumpOwners.
            return pumpOwnerList.size();
        }
    }

    /**
     * Sends a POST with no body. transporterID and ownerID ride on the URL as a query string built
     * from RequestParams.toString.
     */
    private void onPumpOwnerDeleteClick(String owner_id) {
        WebApiHelper webApiHelper = new WebApiHelper(152, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("ownerID", owner_id);
        webApiHelper.callPostApi("https://pumpapi.fuel-billing.example/api/PumpOwner/DeletePumpOwner?" + requestParams, null);
    }

    public void parseDeleteData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Both branches show the server's Message. Only Status 1 reloads the list, which
            // restarts the spinner and builds a new adapter without the removed owner.
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                callPumpOwnerListApi();
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
}
