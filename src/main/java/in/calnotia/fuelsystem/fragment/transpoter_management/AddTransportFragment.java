/*
 * Lets a pump owner look up transporters by name or mobile number, add one from the results, or
 * send an invitation when none match. A search click empties the list and sends a GET request.
 * parseData turns the JSON reply into model objects, switches between the result area and the
 * invitation card, and installs a new adapter. The search box then narrows that adapter's rows
 * locally through filter, which rebuilds the shared addTranspoterList from the adapter's own full
 * copy. A row's add button calls callAddApi, and addParseData or parseSendInvitaionData close the
 * screen on success.
 */
package in.calnotia.fuelsystem.fragment.transpoter_management;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.AddTranspoterModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddTransportFragment extends Fragment {
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_mo_no)
    EditText edt_mo_no;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;
    @BindView(R.id.recycler_add_transport)
    RecyclerView recycler_add_transport;
    @BindView(R.id.card_send_invitation)
    CardView card_send_invitation;
    /**
     * Rows currently displayed. Each search replaces this list, parseData replaces it again, and
     * the adapter's filter then empties and refills it. The adapter's getItemCount and
     * onBindViewHolder read this field, not their own list.
     */
    ArrayList<AddTranspoterModel> addTranspoterList;
    /**
     * Null until the first successful search reply, which is why the text watcher and
     * onSearchClick check it before use.
     */
    AddTranspoterAdapter addTranspoterAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_transport, container, false);
        // Binding must happen before the watcher is attached, because edt_search is null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, view);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke reapplies the filter to the full result set; typing before any
                // search reply has arrived does nothing because no adapter exists yet.
                if (addTranspoterAdapter != null) addTranspoterAdapter.filter(""+charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_search)
    public void onSearchClick() {
        // At least one of the two fields is needed; with both empty the click only shows a
        // message.
        if (edt_name.getText().toString().isEmpty() && edt_mo_no.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.enter_name_or_mobile_no, Toast.LENGTH_SHORT).show();
        } else {
            // The list is swapped for an empty one before the request, so notifying the old
            // adapter clears the visible rows while the reply is pending, since getItemCount now
            // reads zero.
            addTranspoterList = new ArrayList<>();
            if (addTranspoterAdapter != null) addTranspoterAdapter.notifyDataSetChanged();
            callSearchApi();
        }

    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        if (!edt_search.getText().toString().isEmpty()) {
            // Setting empty text fires onTextChanged, which calls filter with an empty string and
            // restores every row of the last search.
            edt_search.setText("");
        }
    }

    private void callSearchApi() {
        WebApiHelper webApiHelper = new WebApiHelper(106, AddTransportFragment.this, true);
        RequestParams requestParams = new RequestParams();
        // The owner id is read from stored preferences under the key userid, and both text fields
        // are sent even when one of them is empty.
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("name", edt_name.getText().toString());
        requestParams.put("mobileNo", edt_mo_no.getText().toString());
        webApiHelper.callGetApi("https://pumpapi.fuelpump.example/api/Transporter/SearchTransporter", requestParams);
    }

    /**
     * Handles the raw JSON text of a search reply. A Status of 1 means success and Data holds the
     * transporter array; any other status shows the Message text. A missing Data array or
     * malformed JSON throws, is only logged, and leaves the views unchanged.
     */
    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("Status") == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                Gson gson = new Gson();
                Type listType = new TypeToken<List<AddTranspoterModel>>() {}.getType();
                addTranspoterList =gson.fromJson(jsonArray.toString(), listType);

                // With results, the search box is shown and the invitation card hidden. With zero
                // results it is the reverse, so the owner can invite the typed name and number
                // instead.
                if (addTranspoterList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                    card_send_invitation.setVisibility(View.GONE);
                } else {
                    rl_search.setVisibility(View.GONE);
                    card_send_invitation.setVisibility(View.VISIBLE);
                }
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                recycler_add_transport.setLayoutManager(mLayoutManager);
                // A new adapter is created for each reply. Its constructor copies the results, so
                // later filtering can clear addTranspoterList without losing them.
                addTranspoterAdapter = new AddTranspoterAdapter(addTranspoterList);
                recycler_add_transport.setAdapter(addTranspoterAdapter);
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
    @OnClick(R.id.card_send_invitation)
    void onSendInvitationClick()
    {
        // Unlike search, an invitation needs both name and mobile number. The name is checked
        // first, so with both empty only the name message appears.
        if(edt_name.getText().toString().isEmpty())
        {
            Toast.makeText(getActivity(),R.string.please_enter_name,Toast.LENGTH_SHORT).show();
        }else if(edt_mo_no.getText().toString().isEmpty())
        {
            Toast.makeText(getActivity(),R.string.please_enter_number,Toast.LENGTH_SHORT).show();
        }else {
            WebApiHelper webApiHelper = new WebApiHelper(114,AddTransportFragment.this,true);
            RequestParams requestParams = new RequestParams();
            requestParams.put("pumpOwnerID",SecurePreferences.getStringPreference(getActivity(),"userid"));
            requestParams.put("name",""+edt_name.getText().toString());
            requestParams.put("mobileNo",""+edt_mo_no.getText().toString());
            // The parameters are appended to the URL as a query string through the text form of
            // RequestParams, and the POST body is null.
            webApiHelper.callPostApi("https://pumpapi.fuelpump.example/api/Invitation/NewInvitation?"+requestParams,null);
        }
    }
    /**
     * Uses the same Status and Message convention as parseData; on success the screen is also
     * popped off the back stack.
     */
    public void parseSendInvitaionData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                getFragmentManager().popBackStack();
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }
    /**
     * Called from a row's add button with that row's TransporterID.
     */
    private void callAddApi(String transporterID) {
        WebApiHelper webApiHelper = new WebApiHelper(107, AddTransportFragment.this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        requestParams.put("transporterID", transporterID);
        webApiHelper.callGetApi("https://pumpapi.fuelpump.example/api/Transporter/AddTransporter", requestParams);
    }

    public void addParseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                // If the transporter list screen is registered under this tag, its list is
                // reloaded before returning, so the newly added transporter appears there.
                Fragment fragment = getFragmentManager().findFragmentByTag("TranspoterFragment");
                if(fragment!=null)
                {
                   ((TranspoterFragment)fragment).callTranspoterListApi();
                }
                getFragmentManager().popBackStack();
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    public class AddTranspoterAdapter extends RecyclerView.Adapter<AddTranspoterAdapter.MyViewHolder> {
        /**
         * Full copy of the results this adapter was built with; filter reads from it and never
         * changes it.
         */
        List<AddTranspoterModel> allTransporters;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.company_name)
            TextView company_name;
            @BindView(R.id.city)
            TextView city;
            @BindView(R.id.mobile_no)
            TextView mobile_no;
            @BindView(R.id.btn_add)
            Button btn_add;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }

        public AddTranspoterAdapter(List<AddTranspoterModel> transporters) {
            this.allTransporters = new ArrayList<>();
            this.allTransporters.addAll(transporters);
        }


        /**
         * Matching is a lowercase substring test on city, company name, full name and mobile
         * number, and null fields are skipped. For example, pun matches a row whose City is Pune.
         * The full unmasked number is searched, so digits hidden in the displayed row still match.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase();
            addTranspoterList.clear();
            if (charText.isEmpty()) {
                addTranspoterList.addAll(allTransporters);
            } else {
                for (AddTranspoterModel addTranspoterModel : allTransporters) {
                    if ((addTranspoterModel.City != null && addTranspoterModel.City.toLowerCase().contains(charText))||(addTranspoterModel.CompanyName != null && addTranspoterModel.CompanyName.toLowerCase().contains(charText))||(addTranspoterModel.FullName != null && addTranspoterModel.FullName.toLowerCase().contains(charText))||(addTranspoterModel.MobileNo != null && addTranspoterModel.MobileNo.toLowerCase().contains(charText))) {
                        addTranspoterList.add(addTranspoterModel);
                    }

                }
            }
            // The whole list is redrawn because rows may have been removed or restored at any
            // position.
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_add_transpoter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Rows come from the fragment's filtered list, so positions follow what filter last
            // produced.
            final AddTranspoterModel addTranspoterModel = addTranspoterList.get(position);
            holder.name.setText(addTranspoterModel.FullName);
            holder.company_name.setText(addTranspoterModel.CompanyName);
            holder.city.setText(addTranspoterModel.City);
            // masked number: only the last four digits are shown
            String mobileNo = addTranspoterModel.MobileNo == null ? "" : addTranspoterModel.MobileNo;
            // Math.max keeps the start index at zero for short values. For example, 12345678 shows
            // as ******5678, while 12 gives start 0 and shows ******12, and a null number shows
            // only the six asterisks.
            holder.mobile_no.setText("******" + mobileNo.substring(Math.max(0, mobileNo.length() - 4)));
            // A new listener is set on every bind, replacing the one from the view's previous row.
            // It captures this row's model, so a recycled view adds the right transporter.
            holder.btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callAddApi(addTranspoterModel.TransporterID);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addTranspoterList.size();
        }
    }

}
