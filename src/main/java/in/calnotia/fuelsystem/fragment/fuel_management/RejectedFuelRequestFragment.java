/*
 * Shows the rejected fuel requests for the signed-in user in a searchable, pull-to-refresh list.
 * callRejectedFuelRequestListApi picks an endpoint and id parameter from the stored role.
 * parseData turns the JSON reply into the shared rejectedFuelRequestList and builds a fresh
 * adapter, and the search box narrows that same list through the adapter's filter. Transporter and
 * transporter-branch users see pump names with unit-labelled amounts. Every other role also gets
 * the fuel and cash totals in ll_main, recomputed by calculatedata after each load and each
 * filter.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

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
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.RejectedFuelRequestModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RejectedFuelRequestFragment extends Fragment {


  @BindView(R.id.recycler_pending_fuel_request)
  RecyclerView recycler_pending_fuel_request;
  @BindView(R.id.swiperefresh)
  SwipeRefreshLayout swiperefresh;
  @BindView(R.id.edt_search)
  EditText edt_search;
  @BindView(R.id.rl_search)
  RelativeLayout rl_search;
  @BindView(R.id.img_close_search)
  ImageView img_close_search;
  @BindView(R.id.total_required_fuel)
  TextView total_required_fuel;
  @BindView(R.id.total_required_cash)
  TextView total_required_cash;
  @BindView(R.id.ll_main)
  LinearLayout ll_main;
  /**
   * Running sums written by calculatedata; they are reset to zero before each recount, so they
   * always describe the list currently shown.
   */
  float total_r_fuel, total_r_cash;
  /**
   * The list the adapter actually displays and counts; parseData replaces it, and filter clears
   * and refills it in place.
   */
  ArrayList<RejectedFuelRequestModel> rejectedFuelRequestList;
  /**
   * Null until the first successful parseData, which is why the search watcher checks it before
   * filtering.
   */
  RejectedFuelRequestAdapter rejectedFuelRequestAdapter;

  public RejectedFuelRequestFragment() {
    // Required empty public constructor
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_rejected_fuel_request, container, false);
    // Binding must come first, since the request below starts the swiperefresh spinner through a
    // bound field.
    ButterKnife.bind(this, view);
    callRejectedFuelRequestListApi();

    swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        callRejectedFuelRequestListApi();
      }
    });

    edt_search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on every keystroke; s+"" turns the CharSequence into a String.
        if (rejectedFuelRequestAdapter != null) rejectedFuelRequestAdapter.filter(s+"");
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    return view;
  }

  @OnClick(R.id.img_close_search) public void onSearchCloseClick() {
    // Only clears when there is text. Clearing fires onTextChanged, which filters with an empty
    // string and so restores the full list.
    if (!edt_search.getText().toString().isEmpty()){
      edt_search.setText("");
    }
  }

  private void callRejectedFuelRequestListApi() {
    // Resets the list to empty and notifies the old adapter, whose count reads this field, so
    // stale rows vanish while the new request runs.
    swiperefresh.setRefreshing(true);
    rejectedFuelRequestList = new ArrayList<>();
    if (rejectedFuelRequestAdapter != null) rejectedFuelRequestAdapter.notifyDataSetChanged();
    // Transporter and transporter-branch roles ask by transporterID, all others by pumpOwnerID;
    // both send status -1. parseData reads the reply array under a key chosen by the same role
    // test, so the two checks must stay in step.
    if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
      WebApiHelper webApiHelper = new WebApiHelper(105, this, false);
      RequestParams requestParams = new RequestParams();
      requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
      requestParams.put("status", -1);
      webApiHelper.callGetApi("https://pumpapi.fuelhub.example/api/Order/GetFuelRequest", requestParams);
    } else {
      WebApiHelper webApiHelper = new WebApiHelper(105, this, false);
      RequestParams requestParams = new RequestParams();
      requestParams.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
      requestParams.put("status", -1);
      webApiHelper.callGetApi("https://pumpapi.fuelhub.example/api/Pump/GetFuelRequestForPump", requestParams);
    }
  }

  public void parseData(String data) {
    // Stops the spinner before parsing, so it stops even when the reply is malformed or reports
    // failure.
    swiperefresh.setRefreshing(false);
    try {
      JSONObject jsonObject = new JSONObject(data);
      // Any Status other than 1 builds no adapter and only toasts the reply's Message.
      if (jsonObject.optInt("Status") == 1) {

        JSONArray jsonArray;
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
          jsonArray = jsonObject.getJSONArray("FuelRequestList");
        } else {
          jsonArray = jsonObject.getJSONArray("Data");
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<RejectedFuelRequestModel>>() {
        }.getType();
        rejectedFuelRequestList = gson.fromJson(jsonArray.toString(), type);
        // The search bar, and for non-transporter roles the totals area, are shown only when the
        // reply holds at least one request.
        if (rejectedFuelRequestList.size() > 0) {
          rl_search.setVisibility(View.VISIBLE);
          if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
          }else {
            ll_main.setVisibility(View.VISIBLE);
          }
        } else {
          rl_search.setVisibility(View.GONE);
          if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
          }else {
            ll_main.setVisibility(View.GONE);
          }
        }
        if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {

        }else {
          // If any amount fails to parse, the exception jumps to the catch below and no new
          // adapter is attached.
          calculatedata();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_pending_fuel_request.setLayoutManager(layoutManager);
        // A new adapter is built on each load. It copies the list into allRequests, which filter
        // later uses as the unfiltered source.
        rejectedFuelRequestAdapter = new RejectedFuelRequestAdapter(rejectedFuelRequestList);
        recycler_pending_fuel_request.setAdapter(rejectedFuelRequestAdapter);
      } else {
        Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      // Failures here are logged and not rethrown, so no message reaches the user.
      e.printStackTrace();
      Log.d(e.getMessage(), e.getLocalizedMessage());
    }

  }

  /**
   * Sums the amounts of the currently shown list, so after a search the totals cover only the
   * matches. RequiredFuel drops its last three characters before parsing, while RequiredCash is
   * parsed whole. For example, fuel values "40.5abc" and "9.5abc" with cash "100" and "250.5" give
   * "50.0 LTR" and the INR string followed by 350.5.
   */
  private void calculatedata() {
    total_r_fuel = 0;
    total_r_cash = 0;
    for (int i = 0; i < rejectedFuelRequestList.size(); i++) {
      total_r_fuel += Float.parseFloat(rejectedFuelRequestList.get(i).RequiredFuel.substring(0, rejectedFuelRequestList.get(i).RequiredFuel.length() - 3));
      total_r_cash += Float.parseFloat(rejectedFuelRequestList.get(i).RequiredCash);
    }
    total_required_fuel.setText(total_r_fuel + " LTR");
    total_required_cash.setText(getResources().getString(R.string.INR) + total_r_cash);
  }

  /**
   * Row holder whose ten view fields ButterKnife.bind fills from the row layout when each holder
   * is created.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.pump_name)
    TextView pump_name;
    @BindView(R.id.reg_number)
    TextView reg_number;
    @BindView(R.id.rejected_by)
    TextView rejected_by;
    @BindView(R.id.required_cash)
    TextView required_cash;
    @BindView(R.id.required_fuel)
    TextView required_fuel;
    @BindView(R.id.request_time)
    TextView request_time;
    @BindView(R.id.rejected_time)
    TextView rejected_time;
    @BindView(R.id.request_reason)
    TextView request_reason;
    @BindView(R.id.ll_request_reason)
    LinearLayout ll_request_reason;
    @BindView(R.id.card_call)
    CardView card_call;

    public MyViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }


  private class RejectedFuelRequestAdapter extends RecyclerView.Adapter<RejectedFuelRequestFragment.MyViewHolder> {

    /**
     * Unfiltered copy of the loaded requests; the displayed rows come from the fragment's
     * rejectedFuelRequestList instead.
     */
    List<RejectedFuelRequestModel> allRequests;

    public RejectedFuelRequestAdapter(List<RejectedFuelRequestModel> list) {
      this.allRequests = new ArrayList<>();
      this.allRequests.addAll(list);
    }


    @Override
    public RejectedFuelRequestFragment.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_rejected_fuel_request, parent, false);

      return new RejectedFuelRequestFragment.MyViewHolder(itemView);
    }

    // Filters the shown list by the search text
    public void filter(String charText) {
      // Matching is case-insensitive because both sides are lower-cased, so "ab" keeps a request
      // whose PumpName is "Abc".
      charText = charText.toLowerCase();
      rejectedFuelRequestList.clear();
      if (charText.isEmpty()) {
        rejectedFuelRequestList.addAll(allRequests);
      } else {
        for (RejectedFuelRequestModel VT : allRequests) {
          // A request stays if any of eight text fields contains the query. Each null check pairs
          // with its own contains because && binds tighter than ||, so a null field is skipped
          // rather than failing.
          if (VT.PumpName != null && VT.PumpName.toLowerCase().contains(charText) || VT.RegNumber != null && VT.RegNumber.toLowerCase().contains(charText)|| VT.RequestBy != null && VT.RequestBy.toLowerCase().contains(charText)|| VT.RequiredCash != null && VT.RequiredCash.toLowerCase().contains(charText)|| VT.RequiredDate != null && VT.RequiredDate.toLowerCase().contains(charText)|| VT.RequiredFuel != null && VT.RequiredFuel.toLowerCase().contains(charText)|| VT.Date != null && VT.Date.toLowerCase().contains(charText)|| VT.FuelUnit != null && VT.FuelUnit.toLowerCase().contains(charText)) {
            rejectedFuelRequestList.add(VT);
          }
        }
      }
      if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {

      }else {
        // Totals are recounted before notifying, so the summary matches the rows about to be
        // drawn.
        calculatedata();
      }
      notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RejectedFuelRequestFragment.MyViewHolder holder, final int position) {
      RejectedFuelRequestModel rejectedFuelRequestModel = rejectedFuelRequestList.get(position);
      holder.reg_number.setText(rejectedFuelRequestModel.RegNumber);
      holder.required_cash.setText(getResources().getString(R.string.INR) + rejectedFuelRequestModel.RequiredCash);
      // For transporter roles the row shows the pump, hides the rejected-by line and labels the
      // amount by FuelUnit and FuelType. RequiredFuel "50" with FuelUnit "1" and FuelType "2"
      // reads "50 LTR (Ptl)"; a FuelUnit other than "1" gives INR instead.
      if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {
        holder.pump_name.setText(rejectedFuelRequestModel.PumpName);
        holder.rejected_by.setVisibility(View.GONE);
        if (rejectedFuelRequestModel.FuelUnit.equals("1")) {
          if (rejectedFuelRequestModel.FuelType.equals("1")) {
            holder.required_fuel.setText(rejectedFuelRequestModel.RequiredFuel + " LTR (Dsl)");
          } else {
            holder.required_fuel.setText(rejectedFuelRequestModel.RequiredFuel + " LTR (Ptl)");
          }
        } else {
          if (rejectedFuelRequestModel.FuelType.equals("1")) {
            holder.required_fuel.setText(rejectedFuelRequestModel.RequiredFuel + " INR (Dsl)");
          } else {
            holder.required_fuel.setText(rejectedFuelRequestModel.RequiredFuel + " INR (Ptl)");
          }
        }
      } else {
        // Other roles see the requester in the name slot and the pump as the rejecting party, with
        // only the fuel type appended.
        holder.pump_name.setText(rejectedFuelRequestModel.RequestBy);
        holder.rejected_by.setVisibility(View.VISIBLE);
        holder.rejected_by.setText("Rej. by - " + rejectedFuelRequestModel.PumpName);
        if (rejectedFuelRequestModel.FuelType.equals("1")) {
          holder.required_fuel.setText(rejectedFuelRequestModel.RequiredFuel + " (Dsl) ");
        } else {
          holder.required_fuel.setText(rejectedFuelRequestModel.RequiredFuel + " (Ptl) ");
        }
      }
      holder.request_time.setText("Required on - " + rejectedFuelRequestModel.RequiredDate);
      holder.rejected_time.setText("Rej. on - " + rejectedFuelRequestModel.RejectedTime);
      // Visibility is set on both branches because holders are reused, and a row without Remarks
      // must not keep an earlier row's reason.
      if (rejectedFuelRequestModel.Remarks != null) {
        holder.request_reason.setText(rejectedFuelRequestModel.Remarks);
        holder.ll_request_reason.setVisibility(View.VISIBLE);
      }else {
        holder.ll_request_reason.setVisibility(View.GONE);
      }

      if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) || SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {

      }

      holder.card_call.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // ACTION_DIAL opens the dialer with MobileNo filled in and leaves placing the call to
          // the user.
          Intent callIntent = new Intent(Intent.ACTION_DIAL);
          callIntent.setData(Uri.parse("tel:" + rejectedFuelRequestModel.MobileNo));
          startActivity(callIntent);
        }
      });

    }

    @Override
    public int getItemCount() {
      // Counts the shown list, not allRequests, so the row count follows every filter.
      return rejectedFuelRequestList.size();
    }
  }
}
