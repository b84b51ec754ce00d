/*
 * Shows the pump owner's invitations in a searchable, pull-to-refresh list and opens the
 * send-invitation screen. Loading starts in onCreateView and on each refresh:
 * callInvitationListApi empties the list and sends a request for the stored user id, and parseData
 * turns the JSON reply into InvitationModel objects and installs a fresh adapter. The adapter
 * displays the shared invitationList field, but keeps its own full copy so that filter can rebuild
 * invitationList from the search text. The search bar and the empty-state layout are shown or
 * hidden according to the list size.
 */
package in.calnotia.fuelsystem.fragment.invitation_management;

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
import in.calnotia.fuelsystem.model.InvitationModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitaionFragment extends Fragment {

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.recycler_invitaion)
    RecyclerView recycler_invitaion;
    @BindView(R.id.card_send_invitation)
    CardView card_send_invitation;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;

    /**
     * Rows currently on screen. The adapter reads this field for its count and for binding, and
     * both loading and filtering rewrite it.
     */
    ArrayList<InvitationModel> invitationList;
    /**
     * Null until the first successful parse, so the search watcher and the reload step check it
     * first.
     */
    InvitationAdapter invitationAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invitation, container, false);
        ButterKnife.bind(this, view);

        // Must follow ButterKnife.bind, because callInvitationListApi uses swiperefresh straight
        // away.
        callInvitationListApi();

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callInvitationListApi();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s + "" turns the CharSequence into a String, and each keystroke refilters the
                // whole loaded list.
                if (invitationAdapter != null) invitationAdapter.filter(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        // Text is cleared only when there is some. Clearing it makes the watcher above run
        // filter(""), which restores every loaded invitation.
        if (!edt_search.getText().toString().isEmpty())
            edt_search.setText("");
    }

    public void callInvitationListApi() {
        swiperefresh.setRefreshing(true);
        // Swapping in an empty list and notifying makes any existing adapter, which reads this
        // field, show zero rows while the request is in flight.
        invitationList = new ArrayList<>();
        if (invitationAdapter != null) invitationAdapter.notifyDataSetChanged();
        WebApiHelper webApiHelper = new WebApiHelper(115, this, false);
        RequestParams params = new RequestParams();
        // The owner id is read from stored preferences under the key "userid".
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        webApiHelper.callGetApi("https://pumpapi.fuelsystem.example/api/Invitation/GetInvitationList", params);
    }

    public void parseData(String response) {
        // The spinner is stopped first, so it also stops on a non-1 Status or a parse failure.
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only Status 1 counts as success. Anything else, including a missing Status that
            // optInt reads as 0, shows the server's Message and leaves the list empty.
            if (jsonObject.optInt("Status") == 1) {
                invitationList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("Data");

                Gson gson = new Gson();
                Type listType = new TypeToken<List<InvitationModel>>() {
                }.getType();
                invitationList = gson.fromJson(jsonArray.toString(), listType);

                // With at least one invitation the search bar shows and the empty layout hides;
                // with zero it is the reverse.
                if (invitationList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                    layout_nodata.setVisibility(View.GONE);
                } else {
                    rl_search.setVisibility(View.GONE);
                    layout_nodata.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recycler_invitaion.setLayoutManager(linearLayoutManager);
                // A new adapter is built for each load and copies the parsed list as its filter
                // source, so it shows every row even if the search box still holds text.
                invitationAdapter = new InvitationAdapter(invitationList);
                recycler_invitaion.setAdapter(invitationAdapter);
            } else
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any JSON or mapping error is only logged, using the exception message as the log
            // tag; the spinner has already stopped.
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @OnClick(R.id.card_send_invitation)
    public void onSendInvitaionClick() {
        SendInvitationFragment sendInvitationFragment = new SendInvitationFragment();
        // add rather than replace keeps this fragment under the new one, and addToBackStack lets
        // back or popBackStack reveal it again.
        getFragmentManager().beginTransaction().add(R.id.frame_full, sendInvitationFragment, "SendInvitationFragment").addToBackStack(null).commit();
    }

    public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.MyViewHolder> {
        /**
         * Full set from the last load. filter reads from it and writes the matches into the
         * fragment's invitationList.
         */
        List<InvitationModel> allInvitations = new ArrayList<>();

        public InvitationAdapter(List<InvitationModel> invitationModels) {
            allInvitations.addAll(invitationModels);
        }

        // Filters the shown list by company name or mobile number
        public void filter(String charText) {
            // Matching is a case-insensitive substring test on CompanyName or MobileNo, skipping
            // null fields. For example, "AB" becomes "ab" and keeps a company named "Lab Fuels";
            // empty text restores all rows.
            charText = charText.toLowerCase();
            invitationList.clear();
            if (charText.isEmpty())
                invitationList.addAll(allInvitations);
            else {
                for (InvitationModel invitationModel : allInvitations) {
                    if ((invitationModel.CompanyName != null && invitationModel.CompanyName.toLowerCase().contains(charText)) || (invitationModel.MobileNo != null && invitationModel.MobileNo.toLowerCase().contains(charText))) {
                        invitationList.add(invitationModel);
                    }
                }
            }
            // Only the empty layout follows the filter result; the search bar stays visible so the
            // query can be changed.
            notifyDataSetChanged();
            if (invitationList.size() > 0)
                layout_nodata.setVisibility(View.GONE);
            else
                layout_nodata.setVisibility(View.VISIBLE);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_invitation, parent, false);
            return new MyViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // position indexes the fragment's current invitationList, not allInvitations, so bound
            // rows follow the filter.
            InvitationModel invitationModel = invitationList.get(position);

            holder.name.setText(invitationModel.Name);
            holder.company_name.setText(invitationModel.CompanyName);
            holder.mobile_no.setText(invitationModel.MobileNo);
            holder.email_id.setText(invitationModel.EmailID);
        }

        @Override
        public int getItemCount() {
            return invitationList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.company_name)
            TextView company_name;
            @BindView(R.id.mobile_no)
            TextView mobile_no;
            @BindView(R.id.email_id)
            TextView email_id;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Fills the four TextViews from the row layout by ID.
                ButterKnife.bind(this, itemView);

            }
        }
    }
}
