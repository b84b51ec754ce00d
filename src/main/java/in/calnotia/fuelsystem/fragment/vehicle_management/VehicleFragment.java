/*
 * Shows the signed-in transporter's vehicles in a pull-to-refresh list with text search, and
 * offers add, edit, delete and dial actions per row. onCreateView binds the views and starts a
 * list request; parseData turns a JSON response into VehicleModel objects and installs a fresh
 * adapter. The fragment field vehicleList is the list the adapter displays and counts, while the
 * adapter keeps its own full copy in allVehicles, so searching rewrites vehicleList from that
 * copy. parseDeleteData reloads the whole list when a delete response reports success.
 */
package in.calnotia.fuelsystem.fragment.vehicle_management;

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

import androidx.appcompat.app.AlertDialog;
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
import in.calnotia.fuelsystem.model.VehicleModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VehicleFragment extends Fragment {
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.recycler_vehicle_list)
    RecyclerView recycler_vehicle_list;
    /**
     * Rows the adapter shows; replaced with a new list on each reload and each parse, and cleared
     * and refilled in place by filter.
     */
    ArrayList<VehicleModel> vehicleList;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;
    /**
     * Null until the first successful parse, so the search watcher checks it before use.
     */
    VehicleAdapter vehicleAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_vehicle_fragment, container, false);

        // Must come before callVehicleListApi and the listeners below, which use swiperefresh and
        // edt_search bound here.
        ButterKnife.bind(this, view);
        // Loads the list as soon as the view exists; the spinner turned on there stays until
        // parseData stops it.
        callVehicleListApi();

        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callVehicleListApi();
            }
        });

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; s + "" turns the CharSequence into a String. Typing
                // before any list has arrived does nothing because no adapter exists yet.
                if (vehicleAdapter != null) vehicleAdapter.filter(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }


    /**
     * Call Get Vehicle List Api**/
    public void callVehicleListApi() {
        swiperefresh.setRefreshing(true);
        // An empty list is swapped in first; because the old adapter reads and counts the
        // fragment's vehicleList, notifying it clears the visible rows while the request runs.
        vehicleList = new ArrayList<>();
        if (vehicleAdapter != null) vehicleAdapter.notifyDataSetChanged();
        WebApiHelper webApiHelper = new WebApiHelper(156, this, false);
        RequestParams params = new RequestParams();
        // The transporter id sent is the "userid" value stored in SecurePreferences.
        params.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));

        webApiHelper.callGetApi("https://fuel-service.example/api/Vehicle/GetVehicleList", params);
    }

    /**
     * Vehicle List Api Success**/
    public void parseData(String response) {
        // Stopped before parsing so the spinner also stops when the response cannot be parsed.
        swiperefresh.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 when "Status" is missing, so such a response takes the message
            // branch.
            int status = jsonObject.optInt("Status");
            if (status == 1) {
                // getJSONArray throws when "Vehicle" is absent; the catch below only logs it,
                // leaving the emptied list from the request in place.
                JSONArray jsonArray = jsonObject.getJSONArray("Vehicle");
                Gson gson = new Gson();
                Type listofvehicle = new TypeToken<List<VehicleModel>>() {
                }.getType();
                // Gson maps each array element to a VehicleModel through the List type captured by
                // the TypeToken.
                vehicleList = gson.fromJson(jsonArray.toString(), listofvehicle);
                // The search bar is shown only when at least one vehicle came back.
                if (vehicleList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                } else {
                    rl_search.setVisibility(View.GONE);
                }

                LinearLayoutManager recyclerViewlayoutManager = new LinearLayoutManager(getActivity());
                recycler_vehicle_list.setLayoutManager(recyclerViewlayoutManager);
                // The new adapter copies vehicleList into its allVehicles, so later searches,
                // which clear vehicleList, can always restore the full set.
                vehicleAdapter = new VehicleAdapter(vehicleList);
                recycler_vehicle_list.setAdapter(vehicleAdapter);
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(ex.getMessage(), ex.getLocalizedMessage());
        }
    }

    /**
     * Add Vehicle Click and open gragment
     **/
    @OnClick(R.id.rel_add_vehicle)
    public void onAddVehicleClick() {
        NewUpdateVehicleFragment newUpdateVehicleFragment = new NewUpdateVehicleFragment();
        Bundle bundle = new Bundle();
        // VEHICLE_TYPE 2 goes with no VEHICLE_DETAIL, whereas the edit path sends 1 together with
        // the chosen model.
        bundle.putInt("VEHICLE_TYPE", 2);
        newUpdateVehicleFragment.setArguments(bundle);
        // add keeps this list fragment underneath in frame_full, and the back stack entry lets
        // Back remove the form again.
        getFragmentManager().beginTransaction().add(R.id.frame_full, newUpdateVehicleFragment, "NewUpdateVehicleFragment").addToBackStack(null).commit();

    }

    /**
     * Edit  Vehicle Click and open gragment
     **/
    private void onEditClick(VehicleModel vehicleModel) {
        NewUpdateVehicleFragment newUpdateVehicleFragment = new NewUpdateVehicleFragment();
        Bundle bundle = new Bundle();
        // Passes the tapped row's model to the form; putSerializable needs VehicleModel to be
        // Serializable.
        bundle.putSerializable("VEHICLE_DETAIL", vehicleModel);
        bundle.putInt("VEHICLE_TYPE", 1);
        newUpdateVehicleFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().add(R.id.frame_full, newUpdateVehicleFragment, "NewUpdateVehicleFragment").addToBackStack(null).commit();
    }

    /**Call Vehicle Delete Api**/
    private void onVehicleDeleteClick(String id) {
        WebApiHelper webApiHelper = new WebApiHelper(159, this, true);
        RequestParams params = new RequestParams();
        params.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        params.put("vehicleID", id);
        // The ids travel in the URL as a query string made from the params' string form, and no
        // request body is sent.
        webApiHelper.callPostApi("https://fuel-service.example/api/Vehicle/DeleteVehicle?" + params, null);
    }

    /**
     * Delete Vehicle Api Success**/
    public void parseDeleteData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("Status");
            // On success the server's Message is shown and the list is fetched again; otherwise
            // only the Message is shown.
            if (status == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                //refresh vehicle list
                callVehicleListApi();

            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(ex.getMessage(), ex.getLocalizedMessage());

        }


    }

    public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.MyViewHolder> {
        /**
         * Full result set for this adapter's lifetime, filled once by the constructor; filter
         * reads it but never changes it.
         */
        List<VehicleModel> allVehicles = new ArrayList<>();

        public VehicleAdapter(List<VehicleModel> vehicleModels) {
            allVehicles.addAll(vehicleModels);
        }

        /**
         * Matching ignores case by lowercasing both sides. Example: "ab12" keeps a vehicle whose
         * RegNumber is "KA01AB1234", since "ka01ab1234" contains it; empty text restores every
         * vehicle.
         */
        public void filter(String searchtext) {
            searchtext = searchtext.toLowerCase();
            // Clears the fragment's vehicleList in place rather than replacing it, because
            // getItemCount and onBindViewHolder read that field.
            vehicleList.clear();
            if (searchtext.isEmpty()) {
                vehicleList.addAll(allVehicles);
            } else {
                for (VehicleModel model : allVehicles) {
                    // && binds tighter than ||, so each field is null-checked and tested on its
                    // own; a vehicle is kept when any of the seven fields contains the text, and
                    // is added once even if several match.
                    if (model.ChasisNo != null && model.ChasisNo.toLowerCase().contains(searchtext)
                            || model.DriverMobileNo != null && model.DriverMobileNo.toLowerCase().contains(searchtext)
                            || model.DriverName != null && model.DriverName.toLowerCase().contains(searchtext)
                            || model.EngineNo != null && model.EngineNo.toLowerCase().contains(searchtext)
                            || model.RegCost != null && model.RegCost.toLowerCase().contains(searchtext)
                            || model.RegNumber != null && model.RegNumber.toLowerCase().contains(searchtext)
                            || model.Tyres != null && model.Tyres.toLowerCase().contains(searchtext)) {
                        vehicleList.add(model);
                    }
                }

            }
            // Redraws every row because the matching set can change anywhere in the list.
            notifyDataSetChanged();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_vehicle, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // position indexes the filtered vehicleList; the model is final so the listeners below
            // can capture it, and they are set again on each bind because holders are reused for
            // other rows.
            final VehicleModel vehicleModel = vehicleList.get(position);

            holder.reg_number.setText(vehicleModel.RegNumber);
            // Example: RegCost "5000" shows as "(Cost : " followed by the INR string, then
            // "5000)"; a null field in these concatenations prints as "null".
            holder.reg_cost.setText("(Cost : " + getResources().getString(R.string.INR) + vehicleModel.RegCost + ")");
            holder.engine_no.setText("Engine No : " + vehicleModel.EngineNo);
            holder.chasis_no.setText("Chasis No : " + vehicleModel.ChasisNo);
            holder.no_of_tyres.setText("No Of Tyres : " + vehicleModel.Tyres);
            holder.driver_name.setText(vehicleModel.DriverName);
            holder.driver_mobile_no.setText(vehicleModel.DriverMobileNo);

            //edit click
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditClick(vehicleModel);
                }
            });

            //delete click
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder deleteDilog = new AlertDialog.Builder(getActivity());
                    deleteDilog.setTitle(R.string.delete_confirmation);
                    deleteDilog.setMessage(R.string.are_you_sure_to_delete_this);
                    deleteDilog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete request starts only after Yes, using this row's ID; No
                            // just closes the dialog.
                            onVehicleDeleteClick(vehicleModel.ID);
                        }
                    });
                    deleteDilog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    deleteDilog.create().show();

                }
            });

            holder.lin_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL opens the dialer with the number filled in but leaves placing
                    // the call to the user.
                    intent.setData(Uri.parse("tel:" + vehicleModel.DriverMobileNo));
                    startActivity(intent);
                }
            });


        }


        @Override
        public int getItemCount() {
            // Counts the filtered list, not allVehicles, so search results and the row count stay
            // in step.
            return vehicleList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.reg_number)
            TextView reg_number;
            @BindView(R.id.reg_cost)
            TextView reg_cost;
            @BindView(R.id.engine_no)
            TextView engine_no;
            @BindView(R.id.chasis_no)
            TextView chasis_no;
            @BindView(R.id.no_of_tyres)
            TextView no_of_tyres;
            @BindView(R.id.driver_name)
            TextView driver_name;
            @BindView(R.id.driver_mobile_no)
            TextView driver_mobile_no;
            @BindView(R.id.delete)
            ImageView delete;
            @BindView(R.id.edit)
            ImageView edit;
            @BindView(R.id.lin_call)
            LinearLayout lin_call;

            public MyViewHolder(View view) {
                super(view);
                // ButterKnife.bind fills the fields above through
                // VehicleFragment$VehicleAdapter$MyViewHolder_ViewBinding, so every id must exist
                // in recycle_vehicle or creating the holder throws.
                ButterKnife.bind(this, view);
            }
        }


    }
}
