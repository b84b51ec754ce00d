/*
 * Shows the transporter's branches in a searchable, pull-to-refresh list and starts the add, edit
 * and delete flows. callBranchListApi sends the list request and empties the shown list. parseData
 * turns a list JSON reply into BranchModel objects and installs a fresh BranchAdapter. The field
 * branchList is shared: the adapter reads rows from it, while filter rebuilds it from the
 * adapter's own full copy, so searching never loses items. Add and edit open
 * NewUpdateBranchFragment on top of this one, and parseDeleteData reloads the list when a delete
 * reply reports success.
 */
package in.calnotia.fuelsystem.fragment.branch_management;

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
import in.calnotia.fuelsystem.model.BranchModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BranchFragment extends Fragment {
    @BindView(R.id.recycler_branch_list)
    RecyclerView recycler_branch_list;

    @BindView(R.id.card_add)
    CardView card_add;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Recreated on every successful list reply and null until the first one, which is why the
     * search watcher and callBranchListApi check it first.
     */
    BranchAdapter branchAdapter;
    /**
     * The rows currently shown. callBranchListApi replaces it, and filter empties and refills it
     * in place, while the full set lives in the adapter's allBranches.
     */
    ArrayList<BranchModel> branchList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_branch, container, false);
        ButterKnife.bind(this, v);

        // Hide the add button while scrolling down, show it again when scrolling up
        recycler_branch_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the vertical scroll distance; a value of zero leaves the add button as it
                // is.
                if (dy > 0) {
                    card_add.setVisibility(View.GONE);
                } else if (dy < 0) {
                    card_add.setVisibility(View.VISIBLE);
                }
            }
        });

        // Pulling down reloads the whole list; parseData stops the spinner.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callBranchListApi();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Appending to an empty string turns the CharSequence into a String for filter.
                String text = s + "";
                if (branchAdapter != null) branchAdapter.filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The first load runs as soon as the view exists, so the spinner shows on entry.
        callBranchListApi();

        return v;
    }

    public void callBranchListApi() {
        swiperefresh.setRefreshing(true);
        // Replacing the list with an empty one makes getItemCount return 0, so the old rows vanish
        // until a reply is parsed; the adapter still holds its previous full copy.
        branchList = new ArrayList<>();
        if (branchAdapter != null) branchAdapter.notifyDataSetChanged();

        WebApiHelper webApiHelper = new WebApiHelper(124, this, false);
        RequestParams requestParams = new RequestParams();
        // The transporter id is the stored "userid" preference.
        requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        webApiHelper.callGetApi("https://fuelapi.example/api/Branch/BranchList", requestParams);
    }

    @OnClick(R.id.imgClearSearch)
    public void onSearchCloseClick() {
        // Clearing the text fires onTextChanged, which restores the full list through filter.
        if (!edt_search.getText().toString().isEmpty()) {
            edt_search.setText("");
        }
    }

    public void parseData(String jsonData) {
        // The spinner is stopped first, so it also ends when the reply fails to parse or reports
        // an error.
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // optInt yields 0 when "Status" is missing or not a number, so such replies fall
            // through to the message toast.
            if (jsonObject.optInt("Status") == 1) {
                JSONArray list = jsonObject.getJSONArray("List");

                Gson gson = new Gson();
                Type type = new TypeToken<List<BranchModel>>() {}.getType();
                // The JSONArray is turned back into text and parsed by Gson into BranchModel
                // objects, with the element type given by the TypeToken.
                branchList = gson.fromJson(list + "", type);

                // The search bar is hidden when there are no branches to search.
                if (branchList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                } else {
                    rl_search.setVisibility(View.GONE);
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recycler_branch_list.setLayoutManager(linearLayoutManager);
                // A new adapter copies the fresh list, so every row shows even if edt_search still
                // holds earlier text; filtering resumes when that text changes.
                branchAdapter = new BranchAdapter(branchList);
                recycler_branch_list.setAdapter(branchAdapter);

            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are only logged and nothing is shown on screen.
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /**
     * Lists the rows of branchList and keeps allBranches, its own copy of the full reply, as the
     * source for every search.
     */
    public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.MyViewHolder> {
        List<BranchModel> allBranches;

        public BranchAdapter(List<BranchModel> branchList) {
            // A copy is needed because filter clears branchList, the same list this constructor
            // receives.
            allBranches = new ArrayList<>();
            allBranches.addAll(branchList);
        }

        // Rebuilds the shown list from the full list, matching the search text case-insensitively
        public void filter(String searchText) {
            // Lower-casing both sides makes the match case-insensitive: "pune" finds a City of
            // "Pune".
            searchText = searchText.toLowerCase();
            // branchList is changed in place, so the adapter and the fragment keep sharing one
            // list.
            branchList.clear();
            if (searchText.isEmpty()) {
                branchList.addAll(allBranches);
            } else {
                for (BranchModel branchModel : allBranches) {
                    // && binds tighter than ||, so each null check guards only its own field. A
                    // branch matches when any of Address, BranchName, City, EmailID, MobileNo or
                    // Name contains the text. For example, "42" matches a MobileNo of "9842000000"
                    // even when City is null.
                    if (branchModel.Address != null &&
                            branchModel.Address.toLowerCase().contains(searchText) ||
                            branchModel.BranchName != null &&
                                    branchModel.BranchName.toLowerCase().contains(searchText) ||
                            branchModel.City != null &&
                                    branchModel.City.toLowerCase().contains(searchText) ||
                            branchModel.EmailID != null &&
                                    branchModel.EmailID.toLowerCase().contains(searchText) ||
                            branchModel.MobileNo != null &&
                                    branchModel.MobileNo.toLowerCase().contains(searchText) ||
                            branchModel.Name != null &&
                                    branchModel.Name.toLowerCase().contains(searchText)
                    ) {
                        branchList.add(branchModel);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_branch_edit, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // position indexes branchList, the filtered list, not allBranches.
            final BranchModel branchModel = branchList.get(position);

            holder.name.setText(branchModel.Name);
            holder.branch_name.setText("Branch Name : " + branchModel.BranchName);
            holder.address.setText("Address : " + branchModel.Address);
            holder.city.setText("(" + branchModel.City + ")");
            holder.mobile_no.setText("Mo : " + branchModel.MobileNo);

            // Rows whose UserType is "5" show the main_branch label and offer no edit or delete,
            // while all others show both buttons. Visibility is set in both branches because a
            // recycled holder keeps the previous row's state.
            if (branchModel.UserType.equals("5")) {
                holder.main_branch.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.GONE);
                holder.edit.setVisibility(View.GONE);
            } else {
                holder.main_branch.setVisibility(View.GONE);
                holder.delete.setVisibility(View.VISIBLE);
                holder.edit.setVisibility(View.VISIBLE);
            }

            // Listeners are set on every bind, so a recycled holder acts on the branch now shown,
            // captured as the final branchModel.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditClick(branchModel);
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
                            // Only the branch ID goes to the delete request; the list reloads once
                            // parseDeleteData sees success.
                            onBranchDeleteClick(branchModel.ID);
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
            // Follows branchList, so the count is 0 while a reload is pending.
            return branchList.size();
        }

        /**
         * Holds one row's views, which ButterKnife looks up in the constructor.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.name)
            TextView name;

            @BindView(R.id.branch_name)
            TextView branch_name;

            @BindView(R.id.address)
            TextView address;

            @BindView(R.id.city)
            TextView city;

            @BindView(R.id.mobile_no)
            TextView mobile_no;

            @BindView(R.id.edit)
            ImageView edit;

            @BindView(R.id.delete)
            ImageView delete;

            @BindView(R.id.main_branch)
            TextView main_branch;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @OnClick(R.id.card_add)
    public void onAddBranchClick() {
        NewUpdateBranchFragment newUpdateBranchFragment = new NewUpdateBranchFragment();
        Bundle bundle = new Bundle();
        // BRANCH_TYPE 2 makes NewUpdateBranchFragment show the password row and the create label.
        bundle.putInt("BRANCH_TYPE", 2);
        newUpdateBranchFragment.setArguments(bundle);
        // add keeps this fragment beneath the form, and the back stack entry lets back or
        // popBackStack return to it.
        getFragmentManager().beginTransaction()
                .add(R.id.frame_full, newUpdateBranchFragment, "NewUpdateBranchFragment")
                .addToBackStack(null)
                .commit();
    }

    private void onEditClick(BranchModel branchModel) {
        NewUpdateBranchFragment newUpdateBranchFragment = new NewUpdateBranchFragment();
        Bundle bundle = new Bundle();
        // The selected model travels as a Serializable with BRANCH_TYPE 1, which opens the form
        // prefilled for editing.
        bundle.putSerializable("BRANCH_DETAIL", branchModel);
        bundle.putInt("BRANCH_TYPE", 1);
        newUpdateBranchFragment.setArguments(bundle);
        getFragmentManager().beginTransaction()
                .add(R.id.frame_full, newUpdateBranchFragment, "NewUpdateBranchFragment")
                .addToBackStack(null)
                .commit();
    }

    private void onBranchDeleteClick(String branch_id) {
        WebApiHelper webApiHelper = new WebApiHelper(125, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("branchID", branch_id);
        // The parameters are appended to the URL as text and the body is null, so the transporter
        // and branch ids travel in the query.
        webApiHelper.callPostApi("https://fuelapi.example/api/Branch/DeleteBranch?" + requestParams, null);
    }

    public void parseDeleteData(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // On success the message is shown and the list is fetched again so the deleted branch
            // disappears; otherwise only the message is shown.
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                callBranchListApi();
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
}
