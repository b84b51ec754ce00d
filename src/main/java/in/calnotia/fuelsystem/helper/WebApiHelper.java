/*
 * Sends one HTTP request for a single screen and hands the reply text to a parse method on that
 * screen, picked by a request number fixed at construction. A screen builds the helper with the
 * number, itself and a loading flag, then calls one of the four call methods. Each call makes its
 * own client, may show a blocking dialog while waiting, and on completion closes it and switches
 * on the number. Failures and timeouts go through the same switch with a made-up failure reply in
 * place of the server's body. The number alone does not pick the screen: 114 reaches one screen
 * through GET and another through POST.
 */
package in.calnotia.fuelsystem.helper;

import android.app.ProgressDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import in.calnotia.fuelsystem.LoginActivity;
import in.calnotia.fuelsystem.MainActivity;
import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.fragment.DashboardFragment;
import in.calnotia.fuelsystem.fragment.branch_management.BranchFragment;
import in.calnotia.fuelsystem.fragment.branch_management.NewUpdateBranchFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.AddFuelRateFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.CompleteFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.CompletedFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.DailyFuelRateFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.FilterFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.FuelRateHistoryFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.NewRquestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.PendingFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.fuel_management.RejectedFuelRequestFragment;
import in.calnotia.fuelsystem.fragment.invitation_management.InvitaionFragment;
import in.calnotia.fuelsystem.fragment.invitation_management.SendInvitationFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.GenerateInvoiceFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.InvoiceDetailsFragmnet;
import in.calnotia.fuelsystem.fragment.invoice_management.InvoiceHistoryFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.InvoicePaymentFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.NewInvoiceFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.OutstandingReportFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PaidInVoiceDetailFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PaidInvoiceFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PaidInvoiceownerFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PayInVoiceFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PaymentConfirmationFragment;
import in.calnotia.fuelsystem.fragment.invoice_management.PendingInvoiceFragment;
import in.calnotia.fuelsystem.fragment.profile.ChangePasswordFragment;
import in.calnotia.fuelsystem.fragment.profile.EditProfileFragment;
import in.calnotia.fuelsystem.fragment.profile.ForgetPasswordFragment;
import in.calnotia.fuelsystem.fragment.profile.ProfileFragment;
import in.calnotia.fuelsystem.fragment.pump_managemant.AddPumpFragment;
import in.calnotia.fuelsystem.fragment.pump_managemant.EditCompletedRequestFragment;
import in.calnotia.fuelsystem.fragment.pump_managemant.PumpFragment;
import in.calnotia.fuelsystem.fragment.pump_managemant.PumpOwnerFragment;
import in.calnotia.fuelsystem.fragment.transpoter_management.AddTransportFragment;
import in.calnotia.fuelsystem.fragment.transpoter_management.TranspoterFragment;
import in.calnotia.fuelsystem.fragment.user_management.CreateUpdateUserDetailFragment;
import in.calnotia.fuelsystem.fragment.user_management.UserListFragment;
import in.calnotia.fuelsystem.fragment.vehicle_management.NewUpdateVehicleFragment;
import in.calnotia.fuelsystem.fragment.vehicle_management.VehicleFragment;

import org.json.JSONObject;

public class WebApiHelper {

    /**
     * Routing key for the reply, set once by the constructor and read by whichever call method's
     * switch runs. A number that switch has no case for is dropped silently after the dialog
     * closes, because none of the switches has a default branch.
     */
    private int request_no;
    /**
     * Set only by the login constructor; the GET reply for 101 goes to its parseData.
     */
    private LoginActivity loginActivity;
    /**
     * Only decides whether the dialog is shown in onStart. Closing the dialog always checks
     * isShowing instead, so with false there is simply nothing to close.
     */
    private boolean is_loading;
    /**
     * Built in every constructor, whatever the loading flag, because failureReply reads its
     * message string through this dialog's context. With the flag false it is never shown but
     * still must exist.
     */
    private ProgressDialog progressDialog;
    /**
     * Set only by the main activity constructor; the parameterless POST reply for 165 goes to its
     * parseData.
     */
    private MainActivity mainActivity;
    /**
     * Exactly one of this field and the screen fields below is set per helper, by the constructor
     * that was used; all others stay null. The switches call their target without a null check, so
     * the request number given must be one whose case names the screen that was passed in. For
     * example, a helper built for the dashboard and given 103 would call the transporter field,
     * which is null.
     */
    private DashboardFragment dashboardFragment;
    private BranchFragment branchFragment;
    private NewUpdateBranchFragment newUpdateBranchFragment;
    private AddFuelRateFragment addFuelRateFragment;
    private CompleteFuelRequestFragment completeFuelRequestFragment;
    private CompletedFuelRequestFragment completedFuelRequestFragment;
    private DailyFuelRateFragment dailyFuelRateFragment;
    private FilterFragment filterFragment;
    private FuelRateHistoryFragment fuelRateHistoryFragment;
    private NewRquestFragment newRquestFragment;
    private PendingFuelRequestFragment pendingFuelRequestFragment;
    private RejectedFuelRequestFragment rejectedFuelRequestFragment;
    private InvitaionFragment invitaionFragment;
    private SendInvitationFragment sendInvitationFragment;
    private GenerateInvoiceFragment generateInvoiceFragment;
    private InvoiceDetailsFragmnet invoiceDetailsFragmnet;
    private InvoiceHistoryFragment invoiceHistoryFragment;
    private InvoicePaymentFragment invoicePaymentFragment;
    private NewInvoiceFragment newInvoiceFragment;
    private OutstandingReportFragment outstandingReportFragment;
    private PaidInVoiceDetailFragment paidInVoiceDetailFragment;
    private PaidInvoiceFragment paidInvoiceFragment;
    private PaidInvoiceownerFragment paidInvoiceownerFragment;
    private PayInVoiceFragment payInVoiceFragment;
    private PaymentConfirmationFragment paymentConfirmationFragment;
    private PendingInvoiceFragment pendingInvoiceFragment;
    private ChangePasswordFragment changePasswordFragment;
    private EditProfileFragment editProfileFragment;
    private ForgetPasswordFragment forgetPasswordFragment;
    private ProfileFragment profileFragment;
    private AddPumpFragment addPumpFragment;
    private EditCompletedRequestFragment editCompletedRequestFragment;
    private PumpFragment pumpFragment;
    private PumpOwnerFragment pumpOwnerFragment;
    private AddTransportFragment addTransportFragment;
    private TranspoterFragment transpoterFragment;
    private CreateUpdateUserDetailFragment createUpdateUserDetailFragment;
    private UserListFragment userListFragment;
    private NewUpdateVehicleFragment newUpdateVehicleFragment;
    private VehicleFragment vehicleFragment;

    /*constructor for filter*/
    public WebApiHelper(int request_no, FilterFragment filterFragment, boolean is_loading) {
        // Filter screen: GET 184, 185, 186 and 187 all reach parseData, each with its own number
        // passed as the first argument.
        this.request_no    = request_no;
        this.filterFragment = filterFragment;
        this.is_loading    = is_loading;
        // The dialog takes the fragment's activity at the moment of construction, so the helper is
        // meant to be built while the fragment is attached. The dialog then belongs to that
        // activity for the helper's lifetime.
        progressDialog     = new ProgressDialog(filterFragment.getActivity());
    }

    /*constructor for edit completed request*/
    public WebApiHelper(int request_no, EditCompletedRequestFragment editCompletedRequestFragment, boolean is_loading) {
        // Edit completed request screen: POST 182 and 183 both reach parseData with the number as
        // the first argument.
        this.request_no    = request_no;
        this.editCompletedRequestFragment = editCompletedRequestFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(editCompletedRequestFragment.getActivity());
    }

    /*constructor for login*/
    public WebApiHelper(int request_no, LoginActivity loginActivity, boolean is_loading) {

        // Login screen: GET 101 goes to parseData. Unlike the fragment constructors, the activity
        // itself is the dialog's context.
        this.request_no    = request_no;
        this.loginActivity = loginActivity;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(loginActivity);
    }


    /*constructor for transpoter*/
    public WebApiHelper(int request_no, TranspoterFragment transpoterFragment, boolean is_loading) {
        // Transporter list: GET 103 goes to parseData.
        this.request_no    = request_no;
        this.transpoterFragment = transpoterFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(transpoterFragment.getActivity());



    }

    /*constructor for add transport*/
    public WebApiHelper(int request_no, AddTransportFragment addTransportFragment, boolean is_loading) {
        this.request_no    = request_no;
        this.addTransportFragment = addTransportFragment;
        this.is_loading    = is_loading;
        // Add transport screen: GET 106 goes to parseData, GET 107 goes to addParseData and POST
        // 114 goes to parseSendInvitaionData.
        progressDialog     = new ProgressDialog(addTransportFragment.getActivity());


    }

    /*constructor for pending fuel request*/
    public WebApiHelper(int request_no, PendingFuelRequestFragment pendingFuelRequestFragment, boolean is_loading) {
        // Pending fuel requests: GET 104 goes to parseData and GET 108 goes to rejectParseData.
        this.request_no    = request_no;
        this.pendingFuelRequestFragment = pendingFuelRequestFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(pendingFuelRequestFragment.getActivity());

    }

    /*constructor for rejected fuel request*/
    public WebApiHelper(int request_no, RejectedFuelRequestFragment rejectedFuelRequestFragment, boolean is_loading) {
        // Rejected fuel requests: GET 105 goes to parseData.
        this.request_no    = request_no;
        this.rejectedFuelRequestFragment = rejectedFuelRequestFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(rejectedFuelRequestFragment.getActivity());

    }

    /*constructor for completed fuel request*/
    public WebApiHelper(int request_no, CompletedFuelRequestFragment completedFuelRequestFragment, boolean is_loading) {
        // Completed fuel requests: GET 109 goes to parseData and GET 174 goes to
        // parseDownloadList.
        this.request_no    = request_no;
        this.completedFuelRequestFragment = completedFuelRequestFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(completedFuelRequestFragment.getActivity());

    }

    /*constructor for dashboard*/
    public WebApiHelper(int request_no, DashboardFragment dashboardFragment, boolean is_loading) {
        // Dashboard: GET 102 goes to parseData.
        this.request_no    = request_no;
        this.dashboardFragment = dashboardFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(dashboardFragment.getActivity());

    }

    /*constructor for pending invoice*/
    public WebApiHelper(int request_no, PendingInvoiceFragment pendingInvoiceFragment, boolean is_loading) {
        // Pending invoices: POST 110 goes to parseData and GET 111 goes to deleteParseData. So the
        // two requests of this screen must use different call methods.
        this.request_no    = request_no;
        this.pendingInvoiceFragment = pendingInvoiceFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(pendingInvoiceFragment.getActivity());

    }

    /*constructor for invoice details*/
    public WebApiHelper(int request_no, InvoiceDetailsFragmnet invoiceDetailsFragmnet, boolean is_loading) {
        // Invoice details: GET 112 and GET 144 both go to the same parseData, so the parser gets
        // no sign of which one was sent.
        this.request_no    = request_no;
        this.invoiceDetailsFragmnet = invoiceDetailsFragmnet;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(invoiceDetailsFragmnet.getActivity());

    }

    /*constructor for Invoice Payment Fragment*/
    public WebApiHelper(int request_no, InvoicePaymentFragment invoicePaymentFragment, boolean is_loading) {
        // Invoice payment: GET 113 and GET 143 both go to parseData.
        this.request_no    = request_no;
        this.invoicePaymentFragment = invoicePaymentFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(invoicePaymentFragment.getActivity());

    }
    /*constructor for Send Invitation*/
    public WebApiHelper(int request_no, SendInvitationFragment sendInvitationFragment, boolean is_loading) {
        // Send invitation: GET 114 goes to parseData. A POST with the same number reaches the add
        // transport screen instead.
        this.request_no    = request_no;
        this.sendInvitationFragment = sendInvitationFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(sendInvitationFragment.getActivity());

    }

    /*constructor for Invitation Fragment*/
    public WebApiHelper(int request_no, InvitaionFragment invitaionFragment, boolean is_loading) {
        // Invitations: GET 115 goes to parseData.
        this.request_no    = request_no;
        this.invitaionFragment = invitaionFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(invitaionFragment.getActivity());

    }

    /*constructor for UserList Fragment*/
    public WebApiHelper(int request_no, UserListFragment userListFragment, boolean is_loading) {
        // User list: GET 116 goes to parseData and POST 117 goes to parseDeleteData.
        this.request_no    = request_no;
        this.userListFragment = userListFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(userListFragment.getActivity());

    }

    /*constructor for Daily FuelRate Fragment*/
    public WebApiHelper(int request_no, DailyFuelRateFragment dailyFuelRateFragment, boolean is_loading) {
        // Daily fuel rates: 118 goes to parseData through both GET and POST, and POST 132 goes to
        // parseDeleteData.
        this.request_no    = request_no;
        this.dailyFuelRateFragment = dailyFuelRateFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(dailyFuelRateFragment.getActivity());

    }


    /*constructor for Add FuelRate Fragment*/
    public WebApiHelper(int request_no, AddFuelRateFragment addFuelRateFragment, boolean is_loading) {
        // Add fuel rate: GET 119 goes to parseData and GET 120 goes to parsePumpData.
        this.request_no    = request_no;
        this.addFuelRateFragment = addFuelRateFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(addFuelRateFragment.getActivity());

    }

    /*constructor for Add NewInvoice Fragment*/
    public WebApiHelper(int request_no, NewInvoiceFragment newInvoiceFragment, boolean is_loading) {
        // New invoice: GET 121 goes to parseData, 122 to parseBranchData and 123 to
        // parseCompletedFuelRequestData, all through GET.
        this.request_no    = request_no;
        this.newInvoiceFragment = newInvoiceFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(newInvoiceFragment.getActivity());

    }
    /*constructor for Payment Confirmation  Fragment*/
    public WebApiHelper(int request_no, PaymentConfirmationFragment paymentConfirmationFragment, boolean is_loading) {
        // Payment confirmation: POST 137 and 145 go to parseData, GET 138 to
        // parseConfirmPaymentData and GET 178 to parseDeletePaymentData.
        this.request_no    = request_no;
        this.paymentConfirmationFragment = paymentConfirmationFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(paymentConfirmationFragment.getActivity());

    }

    /**
     * Branch list: GET 124 goes to parseData and POST 125 goes to parseDeleteData.
     */
    public WebApiHelper(int request_no, BranchFragment branchFragment, boolean is_loading) {
        this.request_no    = request_no;
        this.branchFragment = branchFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(branchFragment.getActivity());

    }

    /*constructor for Pump */
    public WebApiHelper(int request_no, PumpFragment pumpFragment, boolean is_loading) {
        // Pump list: POST 126 goes to parseData and POST 127 goes to parseDeleteData.
        this.request_no    = request_no;
        this.pumpFragment = pumpFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(pumpFragment.getActivity());

    }

    /*constructor for add Pump */
    public WebApiHelper(int request_no, AddPumpFragment addPumpFragment, boolean is_loading) {
        // Add pump: GET 128 and GET 129 both go to parseData.
        this.request_no    = request_no;
        this.addPumpFragment = addPumpFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(addPumpFragment.getActivity());

    }

    /*constructor for FuelRate History Fragment*/
    public WebApiHelper(int request_no, FuelRateHistoryFragment fuelRateHistoryFragment, boolean is_loading) {
        // Fuel rate history: GET 130 goes to parseData, POST 131 to parseDeleteData and POST 164
        // to parseDatafuel.
        this.request_no    = request_no;
        this.fuelRateHistoryFragment = fuelRateHistoryFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(fuelRateHistoryFragment.getActivity());

    }

    /*constructor for create user  Fragment*/
    public WebApiHelper(int request_no, CreateUpdateUserDetailFragment createUpdateUserDetailFragment, boolean is_loading) {
        // Create or update user: GET 133 goes to parseData; GET 134 and 135 both go to
        // parseUpdateData.
        this.request_no    = request_no;
        this.createUpdateUserDetailFragment = createUpdateUserDetailFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(createUpdateUserDetailFragment.getActivity());

    }
    /*constructor for generate invoice  Fragment*/
    public WebApiHelper(int request_no, GenerateInvoiceFragment generateInvoiceFragment, boolean is_loading) {
        // Generate invoice: GET 136 goes to parseData.
        this.request_no    = request_no;
        this.generateInvoiceFragment = generateInvoiceFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(generateInvoiceFragment.getActivity());

    }
    /*constructor for paid invoice  Fragment*/
    public WebApiHelper(int request_no, PaidInvoiceFragment paidInvoiceFragment, boolean is_loading) {
        // Paid invoices: GET 153 goes to parseOwnerData, GET 154 to parseSearchData and the
        // parameterless POST 189 to parsePaidInvoiceData.
        this.request_no    = request_no;
        this.paidInvoiceFragment = paidInvoiceFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(paidInvoiceFragment.getActivity());

    }
    /*constructor for new/update branch  Fragment*/
    public WebApiHelper(int request_no, NewUpdateBranchFragment newUpdateBranchFragment, boolean is_loading) {
        // New or update branch: GET 141 and 142 go to parseData and GET 148 to
        // parseCheckMobileNoData.
        this.request_no    = request_no;
        this.newUpdateBranchFragment = newUpdateBranchFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(newUpdateBranchFragment.getActivity());

    }

    /*constructor for NewRquest Fragment*/
    public WebApiHelper(int request_no, NewRquestFragment newRquestFragment, boolean is_loading) {
        // New request: GET 146 to parseData, 147 to parseRequestData, 192 to parseBVehicleData and
        // 193 to parseBFMData. POST 194 goes to parseBLedgerData, and the parameterless POST 150
        // also goes to parseRequestData.
        this.request_no    = request_no;
        this.newRquestFragment = newRquestFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(newRquestFragment.getActivity());

    }

    /*constructor for Complete fuel request Fragment*/
    public WebApiHelper(int request_no, CompleteFuelRequestFragment completeFuelRequestFragment, boolean is_loading) {
        // Complete fuel request: POST 149 goes to parseData, POST 172 to parseImageUpload and GET
        // 175 to parseRateData. DELETE 173 goes to parseDeleteData, the only case callDeleteApi
        // handles.
        this.request_no    = request_no;
        this.completeFuelRequestFragment = completeFuelRequestFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(completeFuelRequestFragment.getActivity());

    }
    /*constructor for pump owner  Fragment*/
    public WebApiHelper(int request_no, PumpOwnerFragment pumpOwnerFragment, boolean is_loading) {
        // Pump owners: GET 151 goes to parseData and POST 152 goes to parseDeleteData.
        this.request_no    = request_no;
        this.pumpOwnerFragment = pumpOwnerFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(pumpOwnerFragment.getActivity());

    }
    /*constructor for paid invoice owner  Fragment*/
    public WebApiHelper(int request_no, PaidInvoiceownerFragment paidInvoiceownerFragment, boolean is_loading) {
        // Paid invoices for an owner: GET 139 goes to parseData, GET 140 to parseSearchData and
        // the parameterless POST 188 to parsePaidInvoiceData.
        this.request_no    = request_no;
        this.paidInvoiceownerFragment = paidInvoiceownerFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(paidInvoiceownerFragment.getActivity());

    }
    /*constructor for Vehicle Management List  Fragment*/
    public WebApiHelper(int request_no, VehicleFragment vehicleFragment, boolean is_loading) {
        // Vehicle list: GET 156 goes to parseData and POST 159 goes to parseDeleteData.
        this.request_no    = request_no;
        this.vehicleFragment = vehicleFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(vehicleFragment.getActivity());

    }
    /*constructor for Add Vehicle   Fragment*/
    public WebApiHelper(int request_no, NewUpdateVehicleFragment newUpdateVehicleFragment, boolean is_loading) {
        // New or update vehicle: POST 157 and 158 both go to parseData and POST 160 goes to
        // parseCheckRegData.
        this.request_no    = request_no;
        this.newUpdateVehicleFragment = newUpdateVehicleFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(newUpdateVehicleFragment.getActivity());

    }
    /*constructor for Profile   Fragment*/
    public WebApiHelper(int request_no, ProfileFragment profileFragment, boolean is_loading) {
        // Profile: GET 166 goes to parseData.
        this.request_no    = request_no;
        this.profileFragment = profileFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(profileFragment.getActivity());
    }
    /*constructor for Change Password   Fragment*/
    public WebApiHelper(int request_no, ChangePasswordFragment changePasswordFragment, boolean is_loading) {
        // Change password: GET 162 goes to parseData.
        this.request_no    = request_no;
        this.changePasswordFragment = changePasswordFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(changePasswordFragment.getActivity());
    }
    /*constructor for Forget Password   Fragment*/
    public WebApiHelper(int request_no, ForgetPasswordFragment forgetPasswordFragment, boolean is_loading) {
        // Forget password: GET 163 goes to parseData.
        this.request_no    = request_no;
        this.forgetPasswordFragment = forgetPasswordFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(forgetPasswordFragment.getActivity());
    }
    /*constructor for Main Activity*/
    public WebApiHelper(int request_no, MainActivity mainActivity, boolean is_loading) {
        // Main activity: the parameterless POST 165 goes to parseData. As with login, the activity
        // itself is the dialog's context.
        this.request_no    = request_no;
        this.mainActivity = mainActivity;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(mainActivity);
    }
    /*constructor for Edit Profile   Fragment*/
    public WebApiHelper(int request_no, EditProfileFragment editProfileFragment, boolean is_loading) {
        // Edit profile: GET 161 goes to parseData.
        this.request_no    = request_no;
        this.editProfileFragment = editProfileFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(editProfileFragment.getActivity());
    }

    /*constructor for Outstanding Report  Fragment*/
    public WebApiHelper(int request_no, OutstandingReportFragment outstandingReportFragment, boolean is_loading) {
        // Outstanding report, the screen with the most lists: GET 167, 168, 169 and 171 each have
        // their own parser. The parameterless POST 170 goes to parseDataPumpsList.
        this.request_no    = request_no;
        this.outstandingReportFragment = outstandingReportFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(outstandingReportFragment.getActivity());
    }

    /*constructor for Pay Invoice  Fragment*/
    public WebApiHelper(int request_no, PayInVoiceFragment payInVoiceFragment, boolean is_loading) {
        // Pay invoice: GET 176 goes to parseData.
        this.request_no    = request_no;
        this.payInVoiceFragment = payInVoiceFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(payInVoiceFragment.getActivity());
    }

    /*constructor for Paid Invoice Detail  Fragment*/
    public WebApiHelper(int request_no, PaidInVoiceDetailFragment paidInVoiceDetailFragment, boolean is_loading) {
        // Paid invoice detail: GET 177 goes to parseInVoiceDetailData.
        this.request_no    = request_no;
        this.paidInVoiceDetailFragment = paidInVoiceDetailFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(paidInVoiceDetailFragment.getActivity());
    }
    /*constructor for invoice History  Fragment*/
    public WebApiHelper(int request_no, InvoiceHistoryFragment invoiceHistoryFragment, boolean is_loading) {
        // Invoice history: GET 179, 180 and 181 all go to parseGetTransporterData, which receives
        // the request number as its first argument.
        this.request_no    = request_no;
        this.invoiceHistoryFragment = invoiceHistoryFragment;
        this.is_loading    = is_loading;
        progressDialog     = new ProgressDialog(invoiceHistoryFragment.getActivity());
    }

    /**
     * What a failed or timed-out request hands its screen in place of the server's reply: a
     * failure status with a message, which every parser shows as it shows the server's failures.
     */
    private byte[] failureReply() {
        // The message goes through JSONObject.quote, so quotes and backslashes in the string are
        // escaped and the result stays valid JSON. A message text of a"b gives
        // {"Status":0,"Message":"a\"b"}. getBytes uses the default charset, the same one onSuccess
        // uses to turn the bytes back into text, so the message comes out unchanged.
        return ("{\"Status\":0,\"Message\":" + JSONObject.quote(progressDialog.getContext().getString(R.string.connection_failed)) + "}").getBytes();
    }

    /*callPostApi method*/

    public void callPostApi(String url, RequestParams param) {
        // A fresh client per call means no connection settings or state carry over between
        // requests. The 60000 is in milliseconds, so the wait gives up after a minute and lands in
        // onFailure.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);

        // param is sent as the request body. When the call is made from the main thread, loopj
        // delivers the callbacks below on that thread, which lets the parsers touch views.
        client.post(url.replace(" ", "%20"), param, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is made non-cancelable, so the user cannot dismiss it with the back
                // key while the request is pending; only the completion callbacks close it.
                if (is_loading) {
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The check keeps this from closing a dialog that was never shown, with the
                // loading flag false. It also covers the failure path, where onFailure has already
                // closed it.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android.
                String response = new String(responseBody);
                // hand the response to the screen that issued this request number
                switch (request_no) {

                    // POST 117 deletes through the user list, whose list load is GET 116.
                    case 117:
                        userListFragment.parseDeleteData(response);
                        break;

                    // 118 has the same target here and in the GET switch, so for this number the
                    // verb does not change where the reply lands.
                    case 118:
                        dailyFuelRateFragment.parseData(response);
                        break;
                    case 125:
                        branchFragment.parseDeleteData(response);
                        break;
                    case 131:
                        fuelRateHistoryFragment.parseDeleteData(response);
                        break;
                    case 132:
                        dailyFuelRateFragment.parseDeleteData(response);
                        break;
                    // 137 and 145 share one parser, which gets only the text and not the number.
                    case 137:
                        paymentConfirmationFragment.parseData(response);
                        break;
                    case 145:
                        paymentConfirmationFragment.parseData(response);
                        break;
                    case 149:
                        completeFuelRequestFragment.parseData(response);
                        break;
                    // 110 is the only pending invoice number handled by POST; its partner 111 is
                    // handled by GET.
                    case 110:
                        pendingInvoiceFragment.parseData(response);
                        break;
                    case 152:
                        pumpOwnerFragment.parseDeleteData(response);
                        break;
                    case 126:
                        pumpFragment.parseData(response);
                        break;
                    case 127:
                        pumpFragment.parseDeleteData(response);
                        break;
                    // The POST meaning of 114. In callGetApi the same number reaches the send
                    // invitation screen instead, so a screen must pair its number with the right
                    // call method.
                    case 114:
                        addTransportFragment.parseSendInvitaionData(response);
                        break;
                    case 164:
                        fuelRateHistoryFragment.parseDatafuel(response);
                        break;
                    case 172:
                        completeFuelRequestFragment.parseImageUpload(response);
                        break;
                    // 182 and 183 pass their own number along, so one parser on the edit screen
                    // can branch on it.
                    case 182:
                        editCompletedRequestFragment.parseData(182,response);
                        break;
                    case 183:
                        editCompletedRequestFragment.parseData(183,response);
                        break;
                    case 194:
                        newRquestFragment.parseBLedgerData(response);
                        break;
                    case 157:
                        newUpdateVehicleFragment.parseData(response);
                        break;
                    case 158:
                        newUpdateVehicleFragment.parseData(response);
                        break;
                    case 159:
                        vehicleFragment.parseDeleteData(response);
                        break;
                    // If the request number has no case here, the reply is discarded and the
                    // screen gets no callback at all.
                    case 160:
                        newUpdateVehicleFragment.parseCheckRegData(response);
                        break;

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure or timeout closes the dialog and hands the screen a failure reply, so
                // the screen waiting on this reply shows its message.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The server's own body, which may hold an error page, is thrown away. The status
                // code and headers are passed through, but onSuccess reads neither. The switch
                // then runs exactly as it would on a real reply.
                onSuccess(statusCode, headers, failureReply());
            }
        });
    }

    /*callGetApi method; params given here are URL-encoded into the query string by the client*/
    public void callGetApi(String url, RequestParams... params) {

        // Same per-call client and one-minute timeout as callPostApi.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);

        // Only the first RequestParams is used and any further ones are ignored; with none the
        // call sends null params and the URL is used as given. For example, callGetApi(u, p1, p2)
        // sends only p1. Unlike the two POST methods, spaces in the URL are not turned into %20
        // here.
        client.get(url, params.length > 0 ? params[0] : null, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Same dialog rule as for POST: shown only when the loading flag is set, and
                // blocking until completion.
                if (is_loading) {
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Trace: a helper built for the login screen with 101 reaches this line with the
                // reply text, and the switch calls loginActivity.parseData with it.
                String response = new String(responseBody);
                switch (request_no) {
                    case 101:
                        loginActivity.parseData(response);
                        break;
                    case 102:
                        dashboardFragment.parseData(response);
                        break;
                    case 103:
                        transpoterFragment.parseData(response);
                        break;
                    case 104:
                        pendingFuelRequestFragment.parseData(response);
                        break;
                    case 105:
                        rejectedFuelRequestFragment.parseData(response);
                        break;
                    case 106:
                        addTransportFragment.parseData(response);
                        break;
                    case 107:
                        addTransportFragment.addParseData(response);
                        break;
                    case 108:
                        pendingFuelRequestFragment.rejectParseData(response);
                        break;
                    case 109:
                        completedFuelRequestFragment.parseData(response);
                        break;
                    case 111:
                        pendingInvoiceFragment.deleteParseData(response);
                        break;
                    case 112:
                        invoiceDetailsFragmnet.parseData(response);
                        break;
                    case 113:
                        invoicePaymentFragment.parseData(response);
                        break;
                    // The GET meaning of 114, going to the send invitation screen; compare the
                    // POST switch.
                    case 114:
                        sendInvitationFragment.parseData(response);
                        break;
                    case 115:
                        invitaionFragment.parseData(response);
                        break;
                    case 116:
                        userListFragment.parseData(response);
                        break;
                    case 118:
                        dailyFuelRateFragment.parseData(response);
                        break;
                    case 120:
                        addFuelRateFragment.parsePumpData(response);
                        break;
                    case 130:
                        fuelRateHistoryFragment.parseData(response);
                        break;
                    case 119:
                        addFuelRateFragment.parseData(response);
                        break;
                    case 121:
                        newInvoiceFragment.parseData(response);
                        break;
                    case 122:
                        newInvoiceFragment.parseBranchData(response);
                        break;
                    case 123:
                        newInvoiceFragment.parseCompletedFuelRequestData(response);
                        break;
                    case 124:
                        branchFragment.parseData(response);
                        break;
                    case 128:
                        addPumpFragment.parseData(response);
                        // 128 and 129 share parseData on the add pump screen.
                        break;
                    case 129:
                        addPumpFragment.parseData(response);
                        break;
                    case 133:
                        createUpdateUserDetailFragment.parseData(response);
                        break;
                    // 134 and 135 both reach parseUpdateData, while 133 on the same screen has its
                    // own parser.
                    case 134:
                        createUpdateUserDetailFragment.parseUpdateData(response);
                        break;
                    case 135:
                        createUpdateUserDetailFragment.parseUpdateData(response);
                        break;
                    case 136:
                        generateInvoiceFragment.parseData(response);
                        break;
                    case 138:
                        paymentConfirmationFragment.parseConfirmPaymentData(response);
                        break;
                    // Case order has no effect in a switch, so 174 placed among the 130s still
                    // matches only the value 174.
                    case 174:
                        completedFuelRequestFragment.parseDownloadList(response);
                        break;
                    case 139:
                        paidInvoiceownerFragment.parseData(response);
                        break;
                    case 140:
                        paidInvoiceownerFragment.parseSearchData(response);
                        break;
                    case 141:
                        newUpdateBranchFragment.parseData(response);
                        break;
                    case 142:
                        newUpdateBranchFragment.parseData(response);
                        break;
                    case 143:
                        invoicePaymentFragment.parseData(response);
                        break;
                    case 144:
                        invoiceDetailsFragmnet.parseData(response);
                        break;
                    case 146:
                        newRquestFragment.parseData(response);
                        break;
                    case 147:
                        newRquestFragment.parseRequestData(response);
                        break;
                    case 148:
                        newUpdateBranchFragment.parseCheckMobileNoData(response);
                        break;
                    case 151:
                        pumpOwnerFragment.parseData(response);
                        break;
                    case 153:
                        paidInvoiceFragment.parseOwnerData(response);
                        break;
                    case 154:
                        paidInvoiceFragment.parseSearchData(response);
                        break;
                    case 175:
                        completeFuelRequestFragment.parseRateData(response);
                        break;
                    case 156:
                        vehicleFragment.parseData(response);
                        break;
                    case 161:
                        editProfileFragment.parseData(response);
                        break;
                    case 162:
                        changePasswordFragment.parseData(response);
                        break;
                    case 163:
                        forgetPasswordFragment.parseData(response);
                        break;
                    case 166:
                        profileFragment.parseData(response);
                        break;
                    case 167:
                        outstandingReportFragment.parseDataPumpOwnerList(response);
                        break;
                    case 168:
                        outstandingReportFragment.parseDataTransporterList(response);
                        break;
                    case 169:
                        outstandingReportFragment.parseDataTransporterBranchList(response);
                        break;
                    case 171:
                        outstandingReportFragment.parseSearchDataList(response);
                        break;
                    case 176:
                        payInVoiceFragment.parseData(response);
                        break;
                    case 177:
                        paidInVoiceDetailFragment.parseInVoiceDetailData(response);
                        break;
                    case 178:
                        paymentConfirmationFragment.parseDeletePaymentData(response);
                        break;
                    // request_no equals the case label here, so the parser receives 179, 180 or
                    // 181 in the same way as the filter cases below pass their literal.
                    case 179:
                        invoiceHistoryFragment.parseGetTransporterData(request_no,response);
                        break;
                    case 180:
                        invoiceHistoryFragment.parseGetTransporterData(request_no,response);
                        break;
                    case 181:
                        invoiceHistoryFragment.parseGetTransporterData(request_no,response);
                        break;
                    case 192:
                        newRquestFragment.parseBVehicleData(response);
                        break;
                    case 193:
                        newRquestFragment.parseBFMData(response);
                        break;
                    // 184 to 187 pass the number as a literal, which equals request_no in each
                    // case.
                    case 184:
                        filterFragment.parseData(184,response);
                        break;
                    case 185:
                        filterFragment.parseData(185,response);
                        break;
                    case 186:
                        filterFragment.parseData(186,response);
                        break;
                    case 187:
                        filterFragment.parseData(187,response);
                        break;

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Same failure handling as callPostApi: the server body is replaced by
                // failureReply and routed through this GET switch.
                onSuccess(statusCode, headers, failureReply());
            }
        });
    }

    /*callDeleteApi method*/
    public void callDeleteApi(String url) {

        // Same per-call client and one-minute timeout as the other call methods.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);

        // No parameters are sent and the URL is used as given, with no space encoding.
        client.delete(url, null, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (is_loading) {
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                String response = new String(responseBody);
                // 173 is the only number this switch handles; for any other, the dialog closes and
                // the reply is dropped.
                switch (request_no) {
                    case 173:
                        completeFuelRequestFragment.parseDeleteData(response);
                        break;

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A failed delete reaches parseDeleteData on the complete fuel request screen
                // through the same failure reply.
                onSuccess(statusCode, headers, failureReply());
            }
        });
    }

    /*callPostApiWithoutParam method*/
    public void callPostApiWithoutParam(String url) {

        // Only spaces are encoded, so "a b" becomes "a%20b". Other reserved characters pass
        // through unchanged and must already be encoded by the caller. callPostApi does the same.
        String urlnew = url.replace(" ", "%20");

        // Same per-call client and one-minute timeout as the other call methods.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60000);

        // With null params the POST goes out with no body, and any data the server needs must be
        // in the URL.
        client.post(urlnew, null, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (is_loading) {
                    progressDialog.setMessage("Please Wait");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                String response = new String(responseBody);
                // These five numbers are routed only here, so their screens must call this method
                // rather than callPostApi.
                switch (request_no) {
                    // 150 shares parseRequestData with GET 147 on the new request screen.
                    case 150:
                        newRquestFragment.parseRequestData(response);
                        break;
                    case 188:
                        paidInvoiceownerFragment.parsePaidInvoiceData(response);
                        break;
                    case 189:
                        paidInvoiceFragment.parsePaidInvoiceData(response);
                        break;
                    // 165 is the only case that reaches the main activity, and only through this
                    // method.
                    case 165:
                        mainActivity.parseData(response);
                        break;
                    case 170:
                        outstandingReportFragment.parseDataPumpsList(response);
                        break;

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Same as the other failure handlers: this switch runs with failureReply in place
                // of the server body.
                onSuccess(statusCode, headers, failureReply());
            }
        });
    }
}
