/*
 * Builds the screen for creating a fuel request or editing a pending one, and sends the result to
 * the server. onCreateView fixes the mode in type (1 for a new request, 2 for an edit read from
 * the EDIT_REQUEST_DATA argument) and fills the form. It then requests the vehicle, pump, unit and
 * fuel type lists, which parseData turns into preselected fields. When the vehicle is a market
 * vehicle, a chain of lookups runs in order: market vehicles, then FM numbers for the chosen
 * market vehicle, then ledgers for the chosen FM's branch, each list getting a prompt entry at
 * index 0. Picker fields open SelectTranspoterPumpFragment with one of these lists, and the public
 * set methods store a chosen item's ID and text in the fields that onSendRequestClick sends.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.MainActivity;
import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.fragment.transpoter_management.SelectTranspoterPumpFragment;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.NewInvoiceTranspoterPumpModel;
import in.calnotia.fuelsystem.model.PendingFuelRequestModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Form state lives in plain fields shared by the lookup, parse and set methods; onCreateView
 * rebuilds it and refetches the lists each time the view is created.
 */
public class NewRquestFragment extends Fragment {

    @BindView(R.id.select_vehicle)
    EditText select_vehicle;

    @BindView(R.id.select_pump)
    EditText select_pump;

    @BindView(R.id.select_unit)
    EditText select_unit;

    @BindView(R.id.select_fuel_type)
    EditText select_fuel_type;

    @BindView(R.id.required_fuel)
    EditText required_fuel;

    @BindView(R.id.cash_to_drive)
    EditText cash_to_drive;

    @BindView(R.id.required_date)
    EditText required_date;

    @BindView(R.id.rl_full_tank)
    RelativeLayout rl_full_tank;

    @BindView(R.id.rl_unit)
    RelativeLayout rl_unit;

    @BindView(R.id.cb_fuel_tank)
    CheckBox cb_fuel_tank;

    @BindView(R.id.edt_remarks)
    EditText edt_remarks;

    @BindView(R.id.layout_header)
    RelativeLayout layout_header;

    @BindView(R.id.txt_heder_name)
    TextView txt_heder_name;

    @BindView(R.id.btn_send_request)
    Button btn_send_request;

    @BindView(R.id.edt_bv_vehicle)
    EditText edt_bv_vehicle;

    @BindView(R.id.edt_BFM)
    EditText edt_BFM;

    @BindView(R.id.edt_b_ledger)
    EditText edt_b_ledger;

    @BindView(R.id.linMarket)
    LinearLayout linMarket;


    /**
     * Today's year, month and day, set in onDateClick so the picker opens on the current date.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;

    /**
     * Screen mode: 0 means not yet decided and is resolved in onCreateView, 1 is a new request and
     * 2 an edit; later branches compare it with 1 or 2.
     */
    int type=0;
    /**
     * Request being edited, read from the arguments in edit mode; its PumpID, FuelUnit and
     * FuelType pick the preselected entries in parseData, and its ID names the request to update.
     */
    PendingFuelRequestModel pendingFuelRequestModel;
    /**
     * Company ID of the selected vehicle, sent with every market vehicle, FM and ledger lookup.
     */
    String Acompany_id;
    /**
     * Choice lists for the pickers; getVehiclePumpUnit recreates them empty before each fetch and
     * parseData fills them.
     */
    ArrayList<NewInvoiceTranspoterPumpModel> newInvoiceUnitList;
    ArrayList<NewInvoiceTranspoterPumpModel> newInvoicePumpList;
    ArrayList<NewInvoiceTranspoterPumpModel> newInvoiceVehicleList;
    ArrayList<NewInvoiceTranspoterPumpModel> newInvoiceFuelTypeList;
    /**
     * Market vehicle, FM and ledger lists; once parsed, each starts with a prompt entry whose text
     * the set methods compare against to tell a real choice from the prompt.
     */
    ArrayList<NewInvoiceTranspoterPumpModel> BVehicleList=new ArrayList<>();
    ArrayList<NewInvoiceTranspoterPumpModel> bfmList = new ArrayList<>();
    ArrayList<NewInvoiceTranspoterPumpModel> bLedgerList = new ArrayList<>();
    /**
     * brachId holds the branch of the last FM chosen in setBFM and is what that ledger lookup is
     * sent with.
     */
    String bVehicle_id,brachId;
    /**
     * Chosen market vehicle, sent as bVehicleID and bVehicleNo; an empty string means none is
     * chosen. The main vehicle is sent only as the text of select_vehicle.
     */
    String vehicle_id = "";
    String vehicle_no = "";
    String unit_id,fuel_id;
    String pump_id,current_date;
    /**
     * FM and payable ledger choice; empty strings mean none, and these exact values go into the
     * request.
     */
    String FMNo="";
    String FMId="";
    String ledgerName="";
    String ledgerId="";

    public NewRquestFragment() {
    }

    /**
     * Lets a caller fix the mode up front; with the no-argument constructor the mode stays 0 and
     * is derived from the arguments.
     */
    public NewRquestFragment(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_new_request, container, false);

        ButterKnife.bind(this,v);
        // With no mode given, the presence of EDIT_REQUEST_DATA in the arguments selects edit mode
        // (2), otherwise new mode (1).
        if (type==0) type = getArguments() != null && getArguments().containsKey("EDIT_REQUEST_DATA") ? 2 : 1;

        if (type==1){
            // New mode starts with today's date shown as day-month-year.
            current_date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            required_date.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
            txt_heder_name.setText(R.string.new_request);
        }else {
            // Edit mode expects EDIT_REQUEST_DATA to hold a PendingFuelRequestModel; when type 2
            // comes from the constructor, the arguments must still carry it.
            pendingFuelRequestModel = (PendingFuelRequestModel) getArguments().getSerializable("EDIT_REQUEST_DATA");
            // The saved request marks a market vehicle with the text true in any case, whereas the
            // vehicle list in parseData and setVehicle uses 1.
            if (pendingFuelRequestModel.IsMarketVehicle!=null && pendingFuelRequestModel.IsMarketVehicle.equalsIgnoreCase("true"))
            {
                linMarket.setVisibility(View.VISIBLE);
                // Restores the market vehicle, FM and ledger saved on the request, so the update
                // resends them unless the user changes them.
                if (pendingFuelRequestModel.BVehicleID!=null && !pendingFuelRequestModel.BVehicleID.isEmpty())
                {
                    vehicle_id=pendingFuelRequestModel.BVehicleID;
                    vehicle_no=pendingFuelRequestModel.BVehicleNo;
                    edt_bv_vehicle.setText(pendingFuelRequestModel.BVehicleNo);
                }

                if (pendingFuelRequestModel.FMID!=null && !pendingFuelRequestModel.FMID.isEmpty())
                {
                    FMId=pendingFuelRequestModel.FMID;
                    FMNo=pendingFuelRequestModel.FMNo;
                    edt_BFM.setText(pendingFuelRequestModel.FMNo);
                }else {
                    edt_BFM.setText("Select FM No.");
                    FMNo="";
                    FMId="";
                }

                if (pendingFuelRequestModel.PayableLedgerName!=null && !pendingFuelRequestModel.PayableLedgerName.isEmpty())
                {
                    ledgerName=pendingFuelRequestModel.PayableLedgerName;
                    ledgerId=pendingFuelRequestModel.PayableLedger;
                    edt_b_ledger.setText(pendingFuelRequestModel.PayableLedgerName);
                }else {
                    edt_b_ledger.setText("Select Ledger");
                    ledgerId="";
                    ledgerName="";
                }

                // Reloads the market vehicle list for the request's company; parseBVehicleData
                // then fetches FM numbers for the restored vehicle_no.
                if (pendingFuelRequestModel.ACompany!=null && !pendingFuelRequestModel.ACompany.isEmpty())
                {
                    Acompany_id=pendingFuelRequestModel.ACompany;
                    getBvVehicle();
                }
            }else {
                linMarket.setVisibility(View.GONE);
            }
            // Fills the plain fields from the saved request; the pump, unit and fuel type fields
            // are filled later by parseData, which matches IDs.
            select_vehicle.setText(pendingFuelRequestModel.RegNumber);
            cash_to_drive.setText(pendingFuelRequestModel.RequiredCash);
            required_date.setText(pendingFuelRequestModel.RequiredDate);
            edt_remarks.setText(pendingFuelRequestModel.RequiredRemarks);
            btn_send_request.setText(R.string.update_request);

            layout_header.setVisibility(View.VISIBLE);
            txt_heder_name.setText(R.string.edit_request);
            // A full tank request is shown with a required fuel of 0 and with the quantity and
            // unit fields locked, the same state onFullTankClick produces.
            if (pendingFuelRequestModel.IsFullTank.equalsIgnoreCase("True")){
                cb_fuel_tank.setChecked(true);
                required_fuel.setText("0");
                required_fuel.setEnabled(false);
                select_unit.setEnabled(false);
            }else {
                required_fuel.setText(pendingFuelRequestModel.RequiredFuel);
                cb_fuel_tank.setChecked(false);
                required_fuel.setEnabled(true);
                select_unit.setEnabled(true);
            }
        }
        getVehiclePumpUnit();
        return v;
    }


    @OnClick(R.id.rl_full_tank)
    void onFullTankClick(){
        // The whole row toggles the checkbox. Turning full tank on writes 0, so the empty-field
        // check in onSendRequestClick still passes; turning it off clears the field, so a quantity
        // must be typed.
        if (cb_fuel_tank.isChecked()){
            required_fuel.setText("");
            cb_fuel_tank.setChecked(false);
            required_fuel.setEnabled(true);
            select_unit.setEnabled(true);
        }else {
            cb_fuel_tank.setChecked(true);
            required_fuel.setText("0");
            required_fuel.setEnabled(false);
            select_unit.setEnabled(false);
        }
    }

    /**
     * Starts the four lists empty, so until the response is parsed the pickers open on empty
     * lists, then asks for the data of the transporter ID stored under userid.
     */
    private void getVehiclePumpUnit(){
        newInvoiceVehicleList=new ArrayList<>();
        newInvoicePumpList=new ArrayList<>();
        newInvoiceUnitList=new ArrayList<>();
        newInvoiceFuelTypeList=new ArrayList<>();

        WebApiHelper webApiHelper = new WebApiHelper(146,this,true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(),"userid"));
        webApiHelper.callGetApi("https://pumpapi.fuel-app.example/api/Data/GetVehicle_Pump", requestParams);
    }

    /**
     * Handles the combined response: the Vehicle, Pump, Units and FuelType arrays, each parsed
     * with Gson into a NewInvoiceTranspoterPumpModel list. In new mode the first entry of each
     * list is shown, stored and flagged is_selected. In edit mode pump, unit and fuel type are
     * looked up by ID against the saved request. An empty array in new mode makes get(0) throw;
     * the catch only logs it, so the lists after it stay empty.
     */
    public void parseData(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Any Status other than 1 shows the server's Message and leaves the lists empty.
            if (jsonObject.optInt("Status")==1){

                JSONArray vehicle = jsonObject.getJSONArray("Vehicle");
                Gson gson = new Gson();
                Type type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {}.getType();
                newInvoiceVehicleList = gson.fromJson(vehicle.toString(), type);
                // this.type is the screen mode, while the local type holds the Gson list type.
                if (this.type==1) {
                    // Only the first vehicle is checked for the market flag, because it is the one
                    // preselected; a market vehicle takes its company and starts the market
                    // vehicle lookup.
                    if (newInvoiceVehicleList.get(0).IsMarketVehicle.equalsIgnoreCase("1")) {
                        linMarket.setVisibility(View.VISIBLE);
                        Acompany_id = newInvoiceVehicleList.get(0).ACompany;
                        getBvVehicle();
                    } else {
                        linMarket.setVisibility(View.GONE);
                    }
                    select_vehicle.setText(newInvoiceVehicleList.get(0).RegNumber);
                    // A new request starts with no market vehicle chosen.
                    vehicle_id = "";
                    newInvoiceVehicleList.get(0).is_selected=true;
                }


                JSONArray pump = jsonObject.getJSONArray("Pump");
                gson = new Gson();
                type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {}.getType();
                newInvoicePumpList = gson.fromJson(pump.toString(), type);
                if (this.type==1) {
                    select_pump.setText(newInvoicePumpList.get(0).Pump);
                    pump_id = newInvoicePumpList.get(0).ID;
                    newInvoicePumpList.get(0).is_selected=true;
                }else {
                    // Scans the whole list; if several IDs match, the last one wins, and with no
                    // match the field keeps its text and pump_id stays null.
                    for (int i = 0; i < newInvoicePumpList.size(); i++) {
                        if (newInvoicePumpList.get(i).ID.equals(pendingFuelRequestModel.PumpID)) {
                            select_pump.setText(newInvoicePumpList.get(i).Pump);
                            pump_id = newInvoicePumpList.get(i).ID;
                        }
                    }
                }

                // Units are matched against the saved request's FuelUnit ID in the same way.
                JSONArray units = jsonObject.getJSONArray("Units");
                gson = new Gson();
                type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {}.getType();
                newInvoiceUnitList = gson.fromJson(units.toString(), type);
                if (this.type==1) {
                    select_unit.setText(newInvoiceUnitList.get(0).Unit);
                    unit_id=newInvoiceUnitList.get(0).ID;
                    newInvoiceUnitList.get(0).is_selected=true;
                }else {
                    for (int i = 0; i < newInvoiceUnitList.size(); i++) {
                        if (newInvoiceUnitList.get(i).ID.equals(pendingFuelRequestModel.FuelUnit)) {
                            select_unit.setText(newInvoiceUnitList.get(i).Unit);
                            unit_id = newInvoiceUnitList.get(i).ID;
                        }
                    }
                }

                // Fuel types are matched ignoring case, unlike pump and unit IDs, which must match
                // exactly.
                JSONArray fuelType = jsonObject.getJSONArray("FuelType");
                gson = new Gson();
                type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {}.getType();
                newInvoiceFuelTypeList = gson.fromJson(fuelType.toString(), type);
                if (this.type==1) {
                    select_fuel_type.setText(newInvoiceFuelTypeList.get(0).Type);
                    fuel_id=newInvoiceFuelTypeList.get(0).ID;
                    newInvoiceFuelTypeList.get(0).is_selected=true;
                }else{
                    for (int i=0;i<newInvoiceFuelTypeList.size();i++) {
                        if (newInvoiceFuelTypeList.get(i).ID.equalsIgnoreCase(pendingFuelRequestModel.FuelType)) {
                            select_fuel_type.setText(newInvoiceFuelTypeList.get(i).Type);
                            fuel_id = newInvoiceFuelTypeList.get(i).ID;
                        }
                    }
                }
            }else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(),e.getLocalizedMessage());
        }
    }

    /**
     * First lookup of the market chain: resets the list and asks for the market vehicles of
     * Acompany_id, using the stored transporter ID and database name.
     */
    private void getBvVehicle(){
        BVehicleList=new ArrayList<>();

        WebApiHelper webApiHelper = new WebApiHelper(192,this,true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(),"userid"));
        requestParams.put("dbName", SecurePreferences.getStringPreference(getActivity(),"db_name"));
        requestParams.put("ACompanyID", Acompany_id);
        webApiHelper.callGetApi("https://pumpapi.fuel-app.example/api/BData/GetBVehicle", requestParams);
    }

    /**
     * Builds BVehicleList as a prompt entry followed by the server's vehicles, so index 0 is
     * always the prompt and the list holds at least one entry after a successful parse. New mode
     * shows the prompt and fetches FM numbers with the prompt entry's RegNumber. Edit mode fetches
     * FM numbers for the market vehicle restored in onCreateView.
     */
    public void parseBVehicleData(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("Status")==1){

                JSONArray vehicle = jsonObject.getJSONArray("VehicleList");
                Gson gson = new Gson();
                Type type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {}.getType();
                NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel= new NewInvoiceTranspoterPumpModel();
                newInvoiceTranspoterPumpModel.RegNumber="Select Market Vehicle";
                BVehicleList.add(newInvoiceTranspoterPumpModel);
                BVehicleList.addAll(gson.fromJson(vehicle.toString(), type));
                if (this.type==1)
                {
                    if (BVehicleList.size()>0)
                    {
                        edt_bv_vehicle.setText(BVehicleList.get(0).RegNumber);
                        getBFMVehicle(BVehicleList.get(0).RegNumber);
                    }else {
                        vehicle_no="";
                        vehicle_id="";
                    }
                }else {
                    if (BVehicleList.size()>0)
                    {
                        getBFMVehicle(vehicle_no);
                    }else {
                        vehicle_no="";
                        vehicle_id="";
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second lookup: resets bfmList, then asks for the FM numbers of the given vehicle number
     * under the same company.
     */
    private void getBFMVehicle(String value){
        bfmList=new ArrayList<>();

        WebApiHelper webApiHelper = new WebApiHelper(193,this,true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(),"userid"));
        requestParams.put("dbName", SecurePreferences.getStringPreference(getActivity(),"db_name"));
        requestParams.put("ACompanyID", Acompany_id);
        requestParams.put("vehicleNo", value);
        webApiHelper.callGetApi("https://pumpapi.fuel-app.example/api/BData/GetBFM", requestParams);
    }

    /**
     * Prepends a prompt entry with BranchID 0, then adds the server's FM list. In new mode, or in
     * edit mode when no FM was saved, the FM and ledger choices are cleared and ledgers are
     * fetched for the prompt's branch 0. In edit mode with a saved FM, the saved FM and ledger
     * stay as they are and no ledger list is fetched, so the ledger picker opens only after an FM
     * is chosen.
     */
    public void parseBFMData(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("Status")==1){

                JSONArray Fm = jsonObject.getJSONArray("FMList");
                Gson gson = new Gson();
                Type type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {}.getType();
                NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel= new NewInvoiceTranspoterPumpModel();
                newInvoiceTranspoterPumpModel.FMNo="Select FM No.";
                newInvoiceTranspoterPumpModel.BranchID="0";
                bfmList.add(newInvoiceTranspoterPumpModel);
                bfmList.addAll(gson.fromJson(Fm.toString(), type));

                if (this.type==1 || FMId.isEmpty())
                {
                    if (bfmList.size()>0)
                    {
                        edt_BFM.setText("Select FM No.");
                        FMNo="";
                        FMId="";
                        edt_b_ledger.setText("Select Ledger");
                        getBLedger(bfmList.get(0).BranchID);
                    }else {
                        edt_BFM.setText("");
                        edt_b_ledger.setText("Select Ledger");
                        edt_BFM.clearFocus();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third lookup: ledgers for one branch. Unlike the other lookups, it posts with the parameters
     * appended to the URL as a query string built by RequestParams.toString() and no body.
     */
    private void getBLedger(String branchID){
        bLedgerList=new ArrayList<>();


        WebApiHelper webApiHelper = new WebApiHelper(194,this,true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(),"userid"));
        requestParams.put("dbName", SecurePreferences.getStringPreference(getActivity(),"db_name"));
        requestParams.put("ACompanyID", Acompany_id);
        requestParams.put("branchID", branchID);
        webApiHelper.callPostApi("https://pumpapi.fuel-app.example/api/BData/GetBLedger?"+requestParams,null);
    }

    /**
     * Rebuilds bLedgerList as a prompt entry plus the server's ledgers. New mode shows the prompt
     * and clears any chosen ledger; edit mode leaves the saved ledger on screen.
     */
    public void parseBLedgerData(String result){
        try {
            JSONObject jsonObject= new JSONObject(result);
            if (jsonObject.optInt("Status")==1){
                JSONArray Ledger= jsonObject.getJSONArray("Ledgers");
                Gson gson = new Gson();
                Type type = new TypeToken<List<NewInvoiceTranspoterPumpModel>>() {}.getType();
                bLedgerList= new ArrayList<>();
                NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel =new NewInvoiceTranspoterPumpModel();
                newInvoiceTranspoterPumpModel.LedgerName="Select Ledger";
                bLedgerList.add(newInvoiceTranspoterPumpModel);
                bLedgerList.addAll(gson.fromJson(Ledger.toString(), type));

                if (this.type==1)
                {if (bLedgerList.size()>0)
                {
                    edt_b_ledger.setText(bLedgerList.get(0).LedgerName);
                    ledgerName="";
                    ledgerId="";
                }else {
                    edt_b_ledger.setText("Select Ledger");
                    ledgerName="";
                    ledgerId="";
                }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each picker gets the current list and its own integer code. The list is passed as it stands,
     * so before parseData has run this opens an empty picker.
     */
    @OnClick(R.id.select_vehicle)
    public void onSelectVehicle(){
        AppConstant.loadFragmentFull(new SelectTranspoterPumpFragment(newInvoiceVehicleList,5),"SelectTranspoterPumpFragment", getFragmentManager());
    }

    @OnClick(R.id.select_pump)
    public void onSelectPump(){
        AppConstant.loadFragmentFull(new SelectTranspoterPumpFragment(newInvoicePumpList,6),"SelectTranspoterPumpFragment", getFragmentManager());
    }

    @OnClick(R.id.select_unit)
    public void onSelectUnits(){
        AppConstant.loadFragmentFull(new SelectTranspoterPumpFragment(newInvoiceUnitList,7),"SelectTranspoterPumpFragment", getFragmentManager());
    }

    @OnClick(R.id.select_fuel_type)
    public void onSelectFuelType(){
        AppConstant.loadFragmentFull(new SelectTranspoterPumpFragment(newInvoiceFuelTypeList,9),"SelectTranspoterPumpFragment", getFragmentManager());
    }

    /**
     * BVehicleList holds entries only after parseBVehicleData, so before a market vehicle lookup
     * this picker is empty.
     */
    @OnClick(R.id.edt_bv_vehicle)
    public void onBVehicleClick(){
        AppConstant.loadFragmentFull(new SelectTranspoterPumpFragment(BVehicleList,10),"SelectTranspoterPumpFragment", getFragmentManager());
    }

    /**
     * The FM and ledger pickers open only once their list has been loaded, prompt entry included.
     */
    @OnClick(R.id.edt_BFM)
    public void onBFMClick()
    {
        if (bfmList.size()>0) {
            AppConstant.loadFragmentFull(new SelectTranspoterPumpFragment(bfmList, 11), "SelectTranspoterPumpFragment", getFragmentManager());
        }
    }

    @OnClick(R.id.edt_b_ledger)
    public void onBLegderClick(){
        if (bLedgerList.size()>0) {
            AppConstant.loadFragmentFull(new SelectTranspoterPumpFragment(bLedgerList, 12), "SelectTranspoterPumpFragment", getFragmentManager());
        }
    }

    /**
     * A new request returns to the dashboard of MainActivity, which the host activity must be; an
     * edit pops back to the screen that opened it.
     */
    @OnClick(R.id.btn_cancel)
    public void onCancleClick()
    {
        if (this.type==1) {
            ((MainActivity) getActivity()).openDashboard();
        }else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Opens a date picker set to today.
     */
    @OnClick(R.id.required_date)
    public void onDateClick(){
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero based, hence the +1. Day and month are
                        // written without zero padding, unlike the dd-MM-yyyy text set in
                        // onCreateView.
                        required_date.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-"
                                + year);
                    }
                }, mYear, mMonth, mDay);
        // Days before today cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Applies a newly chosen main vehicle. It takes the vehicle's company and drops every market
     * vehicle, FM and ledger choice, since those lists depend on the company. A market vehicle
     * (flag 1) resets the prompts and restarts the chain with getBvVehicle; any other vehicle
     * hides the section, and the empty values are sent.
     */
    public void setVehicle(NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel) {
        select_vehicle.setText(newInvoiceTranspoterPumpModel.RegNumber);
        Acompany_id=newInvoiceTranspoterPumpModel.ACompany;
        vehicle_no="";
        vehicle_id="";
        FMNo="";
        FMId="";
        ledgerName="";
        ledgerId="";
        if (newInvoiceTranspoterPumpModel.IsMarketVehicle.equalsIgnoreCase("1"))
        {
            linMarket.setVisibility(View.VISIBLE);
            edt_bv_vehicle.setText("Select Market Vehicle");
            edt_BFM.setText("Select FM No.");
            edt_b_ledger.setText("Select Ledger");
            getBvVehicle();
        }else {
            linMarket.setVisibility(View.GONE);
        }
    }

    /**
     * The pump, unit and fuel type choices only store the ID and show the name; nothing else in
     * the form depends on them.
     */
    public void setPump(NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel) {
        pump_id=newInvoiceTranspoterPumpModel.ID;
        select_pump.setText(newInvoiceTranspoterPumpModel.Pump);
    }

    public void setUnit(NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel) {
        unit_id=newInvoiceTranspoterPumpModel.ID;
        select_unit.setText(newInvoiceTranspoterPumpModel.Unit);
    }

    public void setFuelType(NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel){
        fuel_id=newInvoiceTranspoterPumpModel.ID;
        select_fuel_type.setText(newInvoiceTranspoterPumpModel.Type);
    }

    /**
     * Applies a market vehicle choice. The prompt entry is recognised by its text and leaves both
     * values empty. In either case the FM and ledger choices are cleared and the FM list is
     * fetched again for the new value.
     */
    public void setBvehicle(NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel){
        vehicle_no="";
        vehicle_id="";
        FMNo="";
        FMId="";
        ledgerName="";
        ledgerId="";
        if (!newInvoiceTranspoterPumpModel.RegNumber.equalsIgnoreCase("Select Market Vehicle")) {
            vehicle_no=newInvoiceTranspoterPumpModel.RegNumber;
            vehicle_id=newInvoiceTranspoterPumpModel.ID;
            edt_bv_vehicle.setText(vehicle_no);
        }else{
            edt_bv_vehicle.setText(newInvoiceTranspoterPumpModel.RegNumber);
            vehicle_id="";
            vehicle_no="";
        }
        getBFMVehicle(vehicle_no);
    }

    /**
     * Applies an FM choice and always fetches ledgers again for its branch; choosing the prompt
     * entry clears the FM and asks for branch 0, the prompt's BranchID.
     */
    public void setBFM(NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel)
    {
        brachId=newInvoiceTranspoterPumpModel.BranchID;
        if (!newInvoiceTranspoterPumpModel.FMNo.equalsIgnoreCase("Select FM No."))
        {
            FMNo=newInvoiceTranspoterPumpModel.FMNo;
            FMId=newInvoiceTranspoterPumpModel.ID;
            edt_BFM.setText(FMNo);
        }else {
            edt_BFM.setText(newInvoiceTranspoterPumpModel.FMNo);
            FMNo="";
            FMId="";
        }
        getBLedger(brachId);
    }

    /**
     * Stores the ledger's ID, which is sent as payableLedger; the prompt entry shows its text but
     * leaves both values empty.
     */
    public void setBLedger(NewInvoiceTranspoterPumpModel newInvoiceTranspoterPumpModel){
        if (!newInvoiceTranspoterPumpModel.LedgerName.equalsIgnoreCase("Select Ledger"))
        {
            edt_b_ledger.setText(newInvoiceTranspoterPumpModel.LedgerName);
            ledgerName=newInvoiceTranspoterPumpModel.LedgerName;
            ledgerId=newInvoiceTranspoterPumpModel.ID;
        }else {
            edt_b_ledger.setText(newInvoiceTranspoterPumpModel.LedgerName);
            ledgerName="";
            ledgerId="";
        }
    }

    /**
     * Checks only that required fuel and cash are filled in; pump, unit, fuel type and the market
     * fields are sent as they stand. Edit mode posts an update for the saved request's ID, and new
     * mode sends a new request as a GET with the same fields.
     */
    @OnClick(R.id.btn_send_request)
    public void onSendRequestClick(){

        // A full tank request passes this check because onFullTankClick and onCreateView put 0 in
        // the field.
        if (required_fuel.getText().toString().isEmpty() || required_fuel.getText().toString().equals("")){
            Toast.makeText(getActivity(), R.string.please_enter_required_fuel, Toast.LENGTH_SHORT).show();
        }else if (cash_to_drive.getText().toString().isEmpty() || cash_to_drive.getText().toString().equals("")){
            Toast.makeText(getActivity(), R.string.please_enter_cash_to_drive, Toast.LENGTH_SHORT).show();
        }else {

            if (type==2){
                WebApiHelper webApiHelper = new WebApiHelper(150,this,true);
                RequestParams requestParams= new RequestParams();
                requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(),"userid"));
                requestParams.put("fuelRequestID", pendingFuelRequestModel.ID);
                requestParams.put("pumpID", pump_id);
                requestParams.put("fuelUnit", unit_id);
                requestParams.put("requiredFuel", required_fuel.getText().toString());
                requestParams.put("requiredCash", cash_to_drive.getText().toString());
                // The date is sent through AppConstant.dateFormate rather than as typed.
                requestParams.put("requiredDate", AppConstant.dateFormate(required_date.getText().toString()));
                requestParams.put("fuelType", fuel_id);
                // isFullTank is sent as 1 or 0 from the checkbox, while the saved request reports
                // it as True.
                if (cb_fuel_tank.isChecked()){
                    requestParams.put("isFullTank", "1");
                } else {
                    requestParams.put("isFullTank", "0");
                }
                requestParams.put("remarks", edt_remarks.getText().toString());
                requestParams.put("regNumber", select_vehicle.getText().toString());
                requestParams.put("fmNo", FMNo);
                requestParams.put("fmID", FMId);
                requestParams.put("payableLedger", ledgerId);
                requestParams.put("bVehicleNo", vehicle_no);
                requestParams.put("bVehicleID", vehicle_id);

                // The update carries all its parameters in the URL query, built by
                // RequestParams.toString(), and posts no body.
                webApiHelper.callPostApiWithoutParam("https://pumpapi.fuel-app.example/api/Order/UpdateFuelRequest?"+requestParams);

            }else {
                // Same fields as the update except fuelRequestID, sent as GET parameters.
                WebApiHelper webApiHelper = new WebApiHelper(147, this, true);
                RequestParams requestParams = new RequestParams();
                requestParams.put("transporterID", SecurePreferences.getStringPreference(getActivity(), "userid"));
                requestParams.put("regNumber", select_vehicle.getText().toString());
                requestParams.put("pumpID", pump_id);
                requestParams.put("fuelUnit", unit_id);
                requestParams.put("fuelType", fuel_id);
                if (cb_fuel_tank.isChecked()) {
                    requestParams.put("isFullTank", "1");
                } else {
                    requestParams.put("isFullTank", "0");
                }
                requestParams.put("requiredFuel", required_fuel.getText().toString());
                requestParams.put("requiredCash", cash_to_drive.getText().toString());
                requestParams.put("requiredDate", AppConstant.dateFormate(required_date.getText().toString()));
                requestParams.put("remarks", edt_remarks.getText().toString());
                requestParams.put("bVehicleID", vehicle_id);
                requestParams.put("bVehicleNo", vehicle_no);
                requestParams.put("fmNo", FMNo);
                requestParams.put("fmID", FMId);
                requestParams.put("payableLedger", ledgerId);
                webApiHelper.callGetApi("https://pumpapi.fuel-app.example/api/Order/NewFuelRequest", requestParams);
            }
        }
    }

    /**
     * Handles the result of either send. On success, new mode returns to the dashboard, while edit
     * mode refreshes the list in the fragment tagged PendingFuelRequestFragment and pops back to
     * it. If that fragment is not found, the screen stays open after the message. Any other Status
     * shows the server's Message and leaves the form as it is.
     */
    public void parseRequestData(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("Status")==1){
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();

                if (this.type==1) {
                    ((MainActivity) getActivity()).openDashboard();
                } else{
                    Fragment pendingFuelRequestFragment = getFragmentManager().findFragmentByTag("PendingFuelRequestFragment");
                    if (pendingFuelRequestFragment!=null) {
                        ((PendingFuelRequestFragment) pendingFuelRequestFragment).callPendingFuelRequestListApi();
                        getFragmentManager().popBackStack();
                    }
                }

            }else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(),e.getLocalizedMessage());
        }
    }
}
