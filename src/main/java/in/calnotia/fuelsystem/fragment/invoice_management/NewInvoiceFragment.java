/*
 * Lets a pump owner pick a transporter, branch and pump, fetch the fuel requests completed for
 * that choice, search and tick them, and pass the ticked ones to GenerateInvoiceFragment. Creating
 * the view starts the transporter and pump fetch. Parsing that response takes the first entry of
 * each list and starts the branch fetch for that transporter, and parsing the branches takes the
 * first branch. The chosen IDs live in tranpoter_id, branch_id and pump_id, which both the
 * completed-request call and the invoice screen read. invoiceCompletedRequestList is shared: the
 * adapter displays it and filters it in place, keeping its own full copy to search from.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import in.calnotia.fuelsystem.fragment.transpoter_management.SelectTranspoterPumpFragment;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.InvoiceCompletedRequestModel;
import in.calnotia.fuelsystem.model.NewInvoiceTranspoterPumpModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The parse and set methods write into the bound views, so they need this fragment's view to
 * exist.
 */
public class NewInvoiceFragment extends Fragment {

    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.img_close_search)
    ImageView img_close_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.btn_completed_request)
    Button btn_completed_request;

    @BindView(R.id.btn_generate_invoice)
    Button btn_generate_invoice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_invoice, container, false);
        ButterKnife.bind(this, view);
        // Started before the search watcher is attached; the pickers hold empty lists until the
        // response is parsed.
        onGetTranspoterAndPump();

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke. Before the first completed-request load there is no
                // adapter, so typing does nothing; s + "" turns the CharSequence into a String.
                if (newInvoiceAdapter != null) newInvoiceAdapter.filter(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @OnClick(R.id.img_close_search)
    public void onSearchCloseClick() {
        // Clearing the text fires the watcher with an empty string, which restores the full list.
        if (!edt_search.getText().toString().isEmpty())
            edt_search.setText("");
    }

    /********************************
     * Load transporters and pumps from GetApi
     *******************************/

    ArrayList<NewInvoiceTranspoterPumpModel> newInvoiceTranspoterList;
    ArrayList<NewInvoiceTranspoterPumpModel> newInvoicePumpList;

    public void onGetTranspoterAndPump() {
        // Fresh empty lists, so a picker opened while this request runs shows nothing.
        newInvoiceTranspoterList = new ArrayList<>();
        newInvoicePumpList = new ArrayList<>();
        // Each of the three requests passes this fragment to WebApiHelper with its own number: 121
        // here, 122 for branches and 123 for completed requests.
        WebApiHelper webApiHelper = new WebApiHelper(121, NewInvoiceFragment.this, true);
        RequestParams params = new RequestParams();
        // The owner ID is read from stored preferences under the key userid and sent with all
        // three requests.
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        webApiHelper.callGetApi("https://api.example/api/Invoice/GetTransporter_Pump", params);
    }

    public void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("Status");
            // Any Status other than 1, including a missing one that optInt reads as 0, shows the
            // server's Message instead.
            if (status == 1) {
                JSONArray jsonTranspoterList = jsonObject.getJSONArray("TransporterList");
                Gson gson = new Gson();
                Type type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {
                }.getType();
                newInvoiceTranspoterList = gson.fromJson(jsonTranspoterList.toString(), type);
                // The first transporter becomes the default. An empty TransporterList makes get(0)
                // throw; the catch logs it, and the pump list is then never parsed.
                select_transpoter.setText(newInvoiceTranspoterList.get(0).Name);
                tranpoter_id = newInvoiceTranspoterList.get(0).ID;
                // Branches depend on the transporter, so they are fetched as soon as the default
                // transporter is known.
                getBranchList(tranpoter_id);
                // Flags the default entry in the list that is later handed to the picker.
                newInvoiceTranspoterList.get(0).is_selected=true;

                JSONArray jsonPumpList = jsonObject.getJSONArray("PumpList");
                Gson gsonPump = new Gson();
                Type typePump = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {
                }.getType();
                newInvoicePumpList = gsonPump.fromJson(jsonPumpList.toString(), typePump);
                // Same default rule for pumps: the first entry's name and ID are taken.
                select_pump.setText(newInvoicePumpList.get(0).Name);
                pump_id = newInvoicePumpList.get(0).ID;
                newInvoicePumpList.get(0).is_selected=true;

            } else {
                Toast.makeText(getActivity(), "" + jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Log.d uses the exception message as its tag. Any parse failure or empty list ends
            // here, and whatever was set before the failure stays in place.
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @BindView(R.id.select_transpoter)
    EditText select_transpoter;
    @BindView(R.id.select_branch)
    EditText select_branch;
    @BindView(R.id.select_pump)
    EditText select_pump;

    ArrayList<NewInvoiceTranspoterPumpModel> newInvoiceBranchList;

    private void getBranchList(String transpoter_id) {
        // The old branch list is dropped at once, so the branch picker is empty until the new
        // response is parsed.
        newInvoiceBranchList = new ArrayList<>();
        WebApiHelper webApiHelper = new WebApiHelper(122, NewInvoiceFragment.this, true);
        RequestParams params = new RequestParams();
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        params.put("transporterID", transpoter_id);
        webApiHelper.callGetApi("https://api.example/api/Invoice/GetTransporterBranch", params);

    }

    public void parseBranchData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.optInt("Status");
            if (status == 1) {
                JSONArray jsonBranchList = jsonObject.getJSONArray("BranchList");
                Gson gson = new Gson();
                Type type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {
                }.getType();
                newInvoiceBranchList = gson.fromJson(jsonBranchList.toString(), type);
                // The first branch becomes the default and replaces branch_id. When BranchList is
                // empty, get(0) throws and branch_id keeps its previous value, which starts as
                // "0".
                select_branch.setText(newInvoiceBranchList.get(0).Name);
                branch_id=newInvoiceBranchList.get(0).ID;
                newInvoiceBranchList.get(0).is_selected=true;
            } else {
                Toast.makeText(getActivity(), "" + jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }

    }

    @OnClick(R.id.select_transpoter)
    public void onSelectTranspoter() {
        // Each picker gets its list plus a number: 1 here, 3 for branches and 2 for pumps.
        SelectTranspoterPumpFragment dialogFragment = new SelectTranspoterPumpFragment(newInvoiceTranspoterList, 1);
        String tag = "SelectTranspoterPumpFragment";
        AppConstant.loadFragmentFull(dialogFragment, tag, getFragmentManager());
    }

    @OnClick(R.id.select_branch)
    public void onSelectBranch() {
        SelectTranspoterPumpFragment dialogFragment = new SelectTranspoterPumpFragment(newInvoiceBranchList, 3);
        String tag = "SelectTranspoterPumpFragment";
        AppConstant.loadFragmentFull(dialogFragment, tag, getFragmentManager());
    }

    @OnClick(R.id.select_pump)
    public void onSelectPump() {
        SelectTranspoterPumpFragment dialogFragment = new SelectTranspoterPumpFragment(newInvoicePumpList, 2);
        String tag = "SelectTranspoterPumpFragment";
        AppConstant.loadFragmentFull(dialogFragment, tag, getFragmentManager());
    }

    /**
     * A new transporter refetches its branches, and branch_id keeps the old branch until that
     * response is parsed.
     */
    public void setTranspoter(NewInvoiceTranspoterPumpModel selected_transpoter) {
        tranpoter_id = selected_transpoter.ID;
        getBranchList(tranpoter_id);
        select_transpoter.setText(selected_transpoter.Name);
    }

    public void setPump(NewInvoiceTranspoterPumpModel selectedPump) {
        pump_id = selectedPump.ID;
        select_pump.setText(selectedPump.Name);
    }

    /**
     * Only records the choice; unlike setTranspoter, it starts no request.
     */
    public void setBranch(NewInvoiceTranspoterPumpModel selected_Branch) {
        branch_id = selected_Branch.ID;
        select_branch.setText(selected_Branch.Name);
    }

    /********************************
     * @OnClick event of COMPLETED RQUEST
     *******************************/

    ArrayList<InvoiceCompletedRequestModel> invoiceCompletedRequestList;
    String tranpoter_id;
    String pump_id;
    /**
     * Starts at "0", the value sent as branchID when no branch list has been parsed.
     */
    String branch_id="0";

    @OnClick(R.id.btn_completed_request)
    public void onCompletedRequestClick() {
        // Replaced with an empty list before the request; a successful parse replaces it again.
        invoiceCompletedRequestList = new ArrayList<>();
        WebApiHelper webApiHelper = new WebApiHelper(123, NewInvoiceFragment.this, true);
        RequestParams pParamsGetCompletedFuelRequest = new RequestParams();
        pParamsGetCompletedFuelRequest.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        // Sends the current transporter, branch and pump IDs as set by the parse and set methods.
        pParamsGetCompletedFuelRequest.put("transporterID", tranpoter_id);
        pParamsGetCompletedFuelRequest.put("branchID", branch_id);
        pParamsGetCompletedFuelRequest.put("pumpID", pump_id);
        webApiHelper.callGetApi("https://api.example/api/Invoice/GetCompletedFuelRequest", pParamsGetCompletedFuelRequest);
    }

    public void parseCompletedFuelRequestData(String respnse) {
        try {
            JSONObject jsonObject = new JSONObject(respnse);
            int status = jsonObject.optInt("Status");
            if (status == 1) {
                // The server's Message is shown on success as well, before the rows load.
                Toast.makeText(getActivity(), "" + jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                JSONArray jsonRequestList = jsonObject.getJSONArray("RequestList");
                Gson gson = new Gson();
                Type type = new TypeToken<List<InvoiceCompletedRequestModel>>() {
                }.getType();
                invoiceCompletedRequestList = gson.fromJson(jsonRequestList.toString(), type);
                // The search bar and the generate button appear only when at least one request
                // came back.
                if (invoiceCompletedRequestList.size() > 0) {
                    rl_search.setVisibility(View.VISIBLE);
                    btn_generate_invoice.setVisibility(View.VISIBLE);
                } else {
                    rl_search.setVisibility(View.GONE);
                    btn_generate_invoice.setVisibility(View.GONE);
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recycle_new_invoice.setLayoutManager(linearLayoutManager);
                // A new adapter is built for each load. Its constructor copies the list, and later
                // searches filter from that copy.
                newInvoiceAdapter = new NewInvoiceFragment.NewInvoiceAdapter(invoiceCompletedRequestList);
                recycle_new_invoice.setAdapter(newInvoiceAdapter);

            } else {
                Toast.makeText(getActivity(), "" + jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }

    }

    /********************************
     * @OnClick event of GENERATE INVOICE here
     *******************************/


    @OnClick(R.id.btn_generate_invoice)
    public void onGenerateInvoiceClick() {
        // tempList holds the ticked rows as last recomputed in onBindViewHolder; with none ticked,
        // a message is shown instead.
        if (tempList.size() > 0) {
            GenerateInvoiceFragment generateInvoiceFragment = new GenerateInvoiceFragment(tempList, tranpoter_id, pump_id, branch_id);
            // Added over this fragment in frame_full and put on the back stack, so Back returns
            // here.
            getFragmentManager().beginTransaction().add(R.id.frame_full, generateInvoiceFragment, "GenerateInvoiceFragment").addToBackStack(null).commit();
        } else {
            Toast.makeText(getActivity(), R.string.select_one_to_generate_invoice, Toast.LENGTH_SHORT).show();
        }
    }

    /********************************
     * @See New invoice Adapter
     *******************************/

    @BindView(R.id.recycle_new_invoice)
    RecyclerView recycle_new_invoice;
    /**
     * Null until the first successful completed-request load; the search watcher checks for that.
     */
    NewInvoiceAdapter newInvoiceAdapter;
    /**
     * Ticked rows of the list currently shown, rebuilt on every row bind and read by the generate
     * button.
     */
    ArrayList<InvoiceCompletedRequestModel> tempList;

    public class NewInvoiceAdapter extends RecyclerView.Adapter<NewInvoiceAdapter.MyViewHolder> {

        /**
         * Full copy of the loaded requests. Searches filter from it into
         * invoiceCompletedRequestList, which is the list the adapter displays.
         */
        List<InvoiceCompletedRequestModel> allRequests = new ArrayList<>();


        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.reg_number)
            TextView reg_number;
            @BindView(R.id.pump_name)
            TextView pump_name;
            @BindView(R.id.required_fuel)
            TextView required_fuel;
            @BindView(R.id.required_cash)
            TextView required_cash;
            @BindView(R.id.required_date)
            TextView required_date;
            @BindView(R.id.filled_fuel)
            TextView filled_fuel;
            @BindView(R.id.given_cash)
            TextView given_cash;
            @BindView(R.id.date)
            TextView date;
            @BindView(R.id.fuel_rate)
            TextView fuel_rate;
            @BindView(R.id.total_amount)
            TextView total_amount;
            @BindView(R.id.check_box)
            CheckBox check_box;

            /**
             * Binds the row's eleven views through the matching ViewBinding.
             */
            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        public NewInvoiceAdapter(List<InvoiceCompletedRequestModel> invoiceCompletedRequestList) {
            // Copies the elements, so the clear() that filter calls on the shared list does not
            // empty this copy.
            allRequests.addAll(invoiceCompletedRequestList);
        }

        // Search Filter for Invoice management
        public void filter(String charText) {
            // Lower-cases the query to match lower-cased fields; a row is kept if any of twelve
            // text fields contains it. For example, query "ab12" keeps a row whose RegNumber is
            // "AB1234". FuelType is not searched, so "diesel" matches only through another field.
            charText = charText.toLowerCase();
            // Clears the list the adapter displays, which is the fragment's own field, then
            // refills it from allRequests.
            invoiceCompletedRequestList.clear();
            if (charText.isEmpty()) {
                invoiceCompletedRequestList.addAll(allRequests);
            } else {
                for (InvoiceCompletedRequestModel invoiceCompletedRequestModel : allRequests) {
                    // Null fields are skipped rather than matched; RequestBy is searched even
                    // though no row shows it.
                    if ((invoiceCompletedRequestModel.FilledDate != null && invoiceCompletedRequestModel.FilledDate.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.FilledFuel != null && invoiceCompletedRequestModel.FilledFuel.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.FuelPrice != null && invoiceCompletedRequestModel.FuelPrice.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.FuelUnit != null && invoiceCompletedRequestModel.FuelUnit.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.GivenCash != null && invoiceCompletedRequestModel.GivenCash.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.PumpName != null && invoiceCompletedRequestModel.PumpName.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.RegNumber != null && invoiceCompletedRequestModel.RegNumber.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.RequestBy != null && invoiceCompletedRequestModel.RequestBy.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.RequiredCash != null && invoiceCompletedRequestModel.RequiredCash.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.RequiredDate != null && invoiceCompletedRequestModel.RequiredDate.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.RequiredFuel != null && invoiceCompletedRequestModel.RequiredFuel.toLowerCase().contains(charText)) ||
                            (invoiceCompletedRequestModel.TotalAmount != null && invoiceCompletedRequestModel.TotalAmount.toLowerCase().contains(charText))
                            ) {
                        invoiceCompletedRequestList.add(invoiceCompletedRequestModel);
                    }
                }
            }
            // Only the generate button follows the result; the search bar stays visible so the
            // query can be changed.
            notifyDataSetChanged();
            if (invoiceCompletedRequestList.size()>0){
                btn_generate_invoice.setVisibility(View.VISIBLE);
            }else {
                btn_generate_invoice.setVisibility(View.GONE);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_invoice_details, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final InvoiceCompletedRequestModel invoiceCompletedRequestModel = invoiceCompletedRequestList.get(position);
            holder.reg_number.setText(invoiceCompletedRequestModel.RegNumber);
            holder.pump_name.setText(invoiceCompletedRequestModel.PumpName);
            holder.required_date.setText(invoiceCompletedRequestModel.RequiredDate);
            holder.date.setText(invoiceCompletedRequestModel.FilledDate);
            // FuelUnit "1" labels amounts in LTR, anything else in INR; FuelType "1" reads Diesel,
            // anything else Petrol. For example, RequiredFuel "50", FuelUnit "1" and FuelType "2"
            // show "50 LTR, Petrol". Both fields must be non-null, since equals is called on them.
            if (invoiceCompletedRequestModel.FuelUnit.equals("1")) {
                if (invoiceCompletedRequestModel.FuelType.equals("1")) {
                    holder.required_fuel.setText(invoiceCompletedRequestModel.RequiredFuel + " LTR, Diesel");
                } else {
                    holder.required_fuel.setText(invoiceCompletedRequestModel.RequiredFuel + " LTR, Petrol");
                }
            } else {
                if (invoiceCompletedRequestModel.FuelType.equals("1")) {
                    holder.required_fuel.setText(invoiceCompletedRequestModel.RequiredFuel + " INR, Diesel");
                } else {
                    holder.required_fuel.setText(invoiceCompletedRequestModel.RequiredFuel + " INR, Petrol");
                }
            }
            holder.required_cash.setText(invoiceCompletedRequestModel.RequiredCash + " INR");
            // Filled fuel uses the same unit rule, without the fuel type.
            if (invoiceCompletedRequestModel.FuelUnit.equals("1")) {
                holder.filled_fuel.setText(invoiceCompletedRequestModel.FilledFuel + " LTR");
            } else {
                holder.filled_fuel.setText(invoiceCompletedRequestModel.FilledFuel + " INR");
            }
            holder.given_cash.setText(invoiceCompletedRequestModel.GivenCash + " INR");
            holder.fuel_rate.setText(invoiceCompletedRequestModel.FuelPrice + " INR");
            holder.total_amount.setText(invoiceCompletedRequestModel.TotalAmount + " INR");
            holder.check_box.setVisibility(View.VISIBLE);
            // Set on every bind because holders are reused; without it, a recycled row would keep
            // the previous row's tick.
            if (invoiceCompletedRequestModel.is_checked) {
                holder.check_box.setChecked(true);
            } else {
                holder.check_box.setChecked(false);
            }

            // Toggles is_checked on the model itself, then rebinds all rows so that tempList below
            // is recomputed.
            holder.check_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (invoiceCompletedRequestModel.is_checked) {
                        invoiceCompletedRequestModel.is_checked = false;
                        invoiceCompletedRequestList.set(position, invoiceCompletedRequestModel);
                        notifyDataSetChanged();
                    } else {
                        invoiceCompletedRequestModel.is_checked = true;
                        invoiceCompletedRequestList.set(position, invoiceCompletedRequestModel);
                        notifyDataSetChanged();
                    }
                }
            });

            // Rescans the whole shown list on each bind. For example, ticking rows 0 and 2 of
            // three leaves those two in tempList. Ticked rows hidden by the current search are not
            // included.
            tempList = new ArrayList<>();
            for (int m = 0; m < invoiceCompletedRequestList.size(); m++) {
                if (invoiceCompletedRequestList.get(m).is_checked) {
                    tempList.add(invoiceCompletedRequestList.get(m));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shown, possibly filtered list, not allRequests.
            return invoiceCompletedRequestList.size();
        }
    }

    /**
     * Swaps in an empty list and a fresh empty adapter, which also discards the previous full copy
     * used for searching.
     */
    public void clearRecycler() {
        invoiceCompletedRequestList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycle_new_invoice.setLayoutManager(linearLayoutManager);
        newInvoiceAdapter = new NewInvoiceFragment.NewInvoiceAdapter(invoiceCompletedRequestList);
        recycle_new_invoice.setAdapter(newInvoiceAdapter);
    }
}
