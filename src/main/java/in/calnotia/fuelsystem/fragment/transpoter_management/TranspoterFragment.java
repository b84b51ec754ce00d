/*
 * Shows the pump owner's transporters in a searchable, pull-to-refresh list and opens an add
 * screen over it. callTranspoterListApi() resets the shared transpoterList and sends the request;
 * parseData() turns the JSON reply into models, fills that same list and installs a new adapter
 * that keeps a copy as its unfiltered snapshot. Typing in the search box calls the adapter's
 * filter(), which rebuilds transpoterList from that snapshot. The adapter's rows and count both
 * read transpoterList, so the fragment and the adapter must keep pointing at the same list.
 */
package in.calnotia.fuelsystem.fragment.transpoter_management;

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

import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.TranspoterListModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TranspoterFragment extends Fragment {

    @BindView(R.id.recycler_transpoter_list)
    RecyclerView recycler_transpoter_list;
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
     * Shared by the fragment and the adapter: rows and item count are read from here. It is
     * replaced on each request and cleared on each filter.
     */
    ArrayList<TranspoterListModel> transpoterList;
    /**
     * Null until the first successful load, so search input is ignored until then; parseData()
     * swaps in a new instance on each success.
     */
    TranspoterAdapter transpoterAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transpoter, container, false);
        // The views must be bound first, because the request and the listeners below use
        // swiperefresh and edt_search.
        ButterKnife.bind(this, view);

        callTranspoterListApi();

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callTranspoterListApi();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, final int start, int before, final int count) {
                // Runs on every keystroke with the whole current text, e.g. typing "a" after "r"
                // filters by "ra".
                if (transpoterAdapter != null) transpoterAdapter.filter("" + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        // Clears only a non-empty box; clearing fires the TextWatcher, which calls filter("") and
        // restores the full list.
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }

    /**
     * Shows the spinner and starts a fresh, empty transpoterList before the request. The current
     * adapter reads this field directly, so its count follows the new list, and it is told so.
     */
    public void callTranspoterListApi() {
        swiperefresh.setRefreshing(true);
        transpoterList = new ArrayList<>();
        if (transpoterAdapter != null) transpoterAdapter.notifyDataSetChanged();

        WebApiHelper webApiHelper = new WebApiHelper(103, this, false);

        RequestParams requestParams = new RequestParams();
        // The owner id is the value stored under the "userid" preference.
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        webApiHelper.callGetApi("https://api.example/api/Transporter/GetPumpTransporter", requestParams);
    }

    public void parseData(String response) {
        // The spinner is stopped first, so it also stops when Status is not 1 or the JSON fails to
        // parse.
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only Status 1 loads rows; any other value, or a missing Status that optInt reads as
            // 0, shows the server's Message and leaves the empty list set by
            // callTranspoterListApi().
            if (jsonObject.optInt("Status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                // A search typed while the request was pending may have refilled the list.
                transpoterList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TranspoterListModel listModel = new TranspoterListModel();
                    // getString throws on a missing key, which jumps to the catch below; rows
                    // already added stay in the list, but no new adapter is installed.
                    listModel.name = jsonArray.getJSONObject(i).getString("FullName");
                    listModel.company_name = jsonArray.getJSONObject(i).getString("CompanyName");
                    listModel.city = jsonArray.getJSONObject(i).getString("City");
                    listModel.mobile_no = jsonArray.getJSONObject(i).getString("MobileNo");
                    listModel.transporter_id = jsonArray.getJSONObject(i).getString("TransporterID");
                    transpoterList.add(listModel);
                }
                // With zero rows the search bar is hidden and the no-data layout is shown instead.
                if (transpoterList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                    layout_nodata.setVisibility(View.GONE);
                } else {
                    rl_search.setVisibility(View.GONE);
                    layout_nodata.setVisibility(View.VISIBLE);
                }
                // A new layout manager and adapter are set on every success; the adapter copies
                // transpoterList, so later filtering cannot lose rows.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recycler_transpoter_list.setLayoutManager(layoutManager);
                transpoterAdapter = new TranspoterAdapter(transpoterList);
                recycler_transpoter_list.setAdapter(transpoterAdapter);
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * allTransporters is the unfiltered snapshot; filter() rewrites the fragment's transpoterList,
     * which is what rows and counts read.
     */
    public class TranspoterAdapter extends RecyclerView.Adapter<TranspoterAdapter.MyViewHolder> {

        /**
         * Filled only in the constructor and never changed afterwards, so clearing transpoterList
         * in filter() leaves it intact.
         */
        List<TranspoterListModel> allTransporters;

        public TranspoterAdapter(List<TranspoterListModel> transporters) {
            this.allTransporters = new ArrayList<TranspoterListModel>();
            this.allTransporters.addAll(transporters);
        }

        public void filter(String query) {
            // Both sides are lower-cased, so matching ignores case: the query "DELHI" becomes
            // "delhi" and matches the city "Delhi".
            String searchText = query.toLowerCase();
            transpoterList.clear();

            // An empty query restores every snapshot row in its original order.
            if (searchText.isEmpty()) {
                transpoterList.addAll(allTransporters);
            } else {
                for (TranspoterListModel transpoterListModel : allTransporters) {
                    // Fields are tried in the order name, company, city, mobile; the else-if chain
                    // adds a row at most once even when several fields match, and null fields are
                    // skipped.
                    if (transpoterListModel.name != null && transpoterListModel.name.toLowerCase().contains(searchText)) {
                        transpoterList.add(transpoterListModel);
                    } else if (transpoterListModel.company_name != null && transpoterListModel.company_name.toLowerCase().contains(searchText)) {
                        transpoterList.add(transpoterListModel);
                    } else if (transpoterListModel.city != null && transpoterListModel.city.toLowerCase().contains(searchText)) {
                        transpoterList.add(transpoterListModel);
                    } else if (transpoterListModel.mobile_no != null && transpoterListModel.mobile_no.toLowerCase().contains(searchText)) {
                        transpoterList.add(transpoterListModel);
                    }
                }
            }
            // Only the no-data layout is toggled here; the search bar keeps its state, so it stays
            // usable when nothing matches.
            notifyDataSetChanged();

            if (transpoterList.size() > 0) {
                layout_nodata.setVisibility(View.GONE);
            } else {
                layout_nodata.setVisibility(View.VISIBLE);
            }
        }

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

            public MyViewHolder(View itemView) {
                super(itemView);
                // Binds the five row views once per holder; RecyclerView reuses holders across
                // positions.
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_transpoter_list, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final TranspoterAdapter.MyViewHolder holder, final int position) {
            // Position indexes the filtered transpoterList, not the snapshot.
            final TranspoterListModel transpoterListModel = transpoterList.get(position);

            holder.name.setText(transpoterListModel.name);
            holder.company_name.setText(transpoterListModel.company_name);
            // The city is wrapped in parentheses, e.g. "Delhi" shows as "(Delhi)"; a null city
            // shows as "(null)" through string concatenation.
            holder.city.setText("(" + transpoterListModel.city + ")");
            holder.mobile_no.setText(transpoterListModel.mobile_no);

            // A new listener is set on every bind, so a reused holder dials the number of the row
            // it now shows.
            holder.card_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in instead of placing
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + transpoterListModel.mobile_no));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, which is the same list that onBindViewHolder indexes.
            return transpoterList.size();
        }
    }

    @OnClick(R.id.card_add_transpoter)
    public void onAddTransportClick() {
        openFullFrame(new AddTransportFragment(), "AddTransportFragment");
    }

    private void openFullFrame(Fragment fragment, String tag) {
        // add keeps this fragment underneath instead of replacing it, and addToBackStack lets Back
        // remove the added screen.
        getFragmentManager().beginTransaction().add(R.id.frame_full, fragment, tag).addToBackStack(null).commit();
    }
}
