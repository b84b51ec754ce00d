/*
 * Screen for completing a pending fuel request: it shows the request passed in the arguments under
 * "FUEL_REQUEST", prefills the filled-fuel and cash fields from it, and asks a web API for the
 * pump's fuel price on the required date. The user may change the date in a picker bounded by the
 * required date and today, and may attach an image from camera or gallery, which is uploaded at
 * once, or delete it again. The field file holds the current image and is cleared only after a
 * successful delete. Pressing complete validates the inputs, then posts the completion; on success
 * the pending-request list fragment is refreshed and this screen popped. date1 holds the date in
 * API form and is shared by the price lookup and the completion call.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.loopj.android.http.RequestParams;

import id.zelory.compressor.Compressor;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.fragment.ChooseOptionSheet;
import in.calnotia.fuelsystem.helper.AppConstant;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.DailyFuelRateModel;
import in.calnotia.fuelsystem.model.PendingFuelRequestModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class CompleteFuelRequestFragment extends Fragment {
    @BindView(R.id.pump)
    TextView pump;
    @BindView(R.id.reg_number)
    TextView reg_number;
    @BindView(R.id.request_by)
    TextView request_by;
    @BindView(R.id.required_fuel)
    TextView required_fuel;
    @BindView(R.id.required_cash)
    TextView required_cash;
    @BindView(R.id.required_date)
    TextView required_date;
    @BindView(R.id.filled_fuel)
    EditText filled_fuel;
    @BindView(R.id.cash_given)
    EditText cash_given;
    @BindView(R.id.date)
    EditText date;
    @BindView(R.id.fuel_rate)
    EditText fuel_rate;
    @BindView(R.id.btn_complete)
    Button btn_complete;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.linear_add)
    LinearLayout linear_add;
    @BindView(R.id.ltr)
    TextView ltr;

    /**
     * Request being completed; set from the arguments in onCreateView and read by every API call
     * afterwards for its ID and other values.
     */
    PendingFuelRequestModel pendingFuelRequestModel;
    ArrayList<DailyFuelRateModel> dailyFuelRateList;
    ArrayList<String> list = new ArrayList<>();

    /**
     * Today's date, filled by onDateClick and used as the picker's starting selection.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Current image: set after a gallery pick is copied and compressed, or when a camera result is
     * found; cleared by a successful delete. While null it blocks completion of a request whose
     * IsImageRequired is "1".
     */
    File file = null;
    /**
     * Date sent to the API: first set from RequiredDate through AppConstant.dateFormate, then
     * overwritten by the picker, while the date field shows the same day as dd-MM-yyyy.
     */
    String date1;
    /**
     * Request codes that tell the two image sources apart in onActivityResult.
     */
    int SELECT_PICTURE = 1;
    int CAMERA_REQESTCODE = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complete_fuel_request, container, false);
        ButterKnife.bind(this, view);

        // Precondition: the arguments hold a PendingFuelRequestModel under "FUEL_REQUEST"; a
        // missing bundle makes getArguments() return null and this line throw.
        pendingFuelRequestModel = (PendingFuelRequestModel) getArguments().getSerializable("FUEL_REQUEST");
        pump.setText(pendingFuelRequestModel.PumpName);
        reg_number.setText(pendingFuelRequestModel.RegNumber);
        required_fuel.setText(pendingFuelRequestModel.RequiredFuel);
        request_by.setText(pendingFuelRequestModel.RequestBy);
        required_cash.setText(pendingFuelRequestModel.RequiredCash+" INR");
        // Cash given starts at the requested amount without the INR suffix shown on the line
        // above.
        cash_given.setText(pendingFuelRequestModel.RequiredCash);
        // The two branches test opposite codes: here "2" shows petrol and any other value diesel;
        // below, "1" shows diesel and any other value petrol.
        if (pendingFuelRequestModel.IsFullTank.equalsIgnoreCase("True")) {
            if(pendingFuelRequestModel.FuelType.equalsIgnoreCase("2"))
                required_fuel.setText("Full Tank , Petrol");
            else
                required_fuel.setText("Full Tank , Diesel");
        } else {
            // Transporter roles see the unit added after the amount (an LTR amount already carries
            // it); other roles see RequiredFuel as stored.
            if (SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter) ||
                    SecurePreferences.getStringPreference(getActivity(), "role").equalsIgnoreCase(AppConstant.transporter_branch)) {

                // With FuelType "1", "20 LTR" shows as "20 LTR, Diesel" with unit LTR, while "500"
                // shows as "500 INR, Diesel" with unit INR.
                if(pendingFuelRequestModel.RequiredFuel.contains("LTR")) {
                    ltr.setText("LTR");

                    if (pendingFuelRequestModel.FuelType.equals("1"))
                        required_fuel.setText(pendingFuelRequestModel.RequiredFuel + ", Diesel");
                    else
                        required_fuel.setText(pendingFuelRequestModel.RequiredFuel + ", Petrol");
                } else{
                    ltr.setText("INR");

                    if (pendingFuelRequestModel.FuelType.equals("1"))
                        required_fuel.setText(pendingFuelRequestModel.RequiredFuel + " INR, Diesel");
                    else
                        required_fuel.setText(pendingFuelRequestModel.RequiredFuel +" INR, Petrol");
                }
            } else {
                // Same unit label as above, but the amount is joined with " , " and gets no INR
                // added, so "500" shows as "500 , Petrol".
                if(pendingFuelRequestModel.RequiredFuel.contains("LTR"))
                    ltr.setText("LTR");
                else
                    ltr.setText("INR");

                if (pendingFuelRequestModel.FuelType.equals("1"))
                    required_fuel.setText(pendingFuelRequestModel.RequiredFuel + " , Diesel");
                else
                    required_fuel.setText(pendingFuelRequestModel.RequiredFuel + " , Petrol");
            }
        }

        required_date.setText(pendingFuelRequestModel.RequiredDate);
        // Prefill keeps the text before the first space, so "20 LTR" gives "20"; an amount with no
        // space is used whole.
        filled_fuel.setText(pendingFuelRequestModel.RequiredFuel.split(" ")[0]);
        // date1 must be set before getFuelRate runs, because that call sends it as the date
        // parameter.
        date1 = AppConstant.dateFormate(pendingFuelRequestModel.RequiredDate);
        getFuelRate();
        // The visible date starts as the required date, which passes dateValidation as the same
        // day.
        date.setText(pendingFuelRequestModel.RequiredDate);
        return view;
    }


    /* Get Data Api */
    private void getFuelRate() {
        // GET lookup of the price for this pump and fuel type on date1, also carrying the owner id
        // stored in preferences and the request id.
        WebApiHelper webApiHelper = new WebApiHelper(175, this, true);
        RequestParams params = new RequestParams();
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        params.put("pumpid", pendingFuelRequestModel.PumpID);
        params.put("fuelType", pendingFuelRequestModel.FuelType);
        params.put("date", date1);
        params.put("reqID", pendingFuelRequestModel.ID);
        webApiHelper.callGetApi("https://api.service.example/api/PriceHistory/GetPumpPriceByDate", params);
    }

    /**
     * Puts FuelPrice into fuel_rate when Status is 1; any other status, including a missing one
     * that optInt reads as 0, shows the server's Message. Bad JSON or a missing FuelPrice, which
     * getString rejects, is only logged and leaves the field unchanged.
     */
    public void parseRateData(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("Status") == 1) {
                fuel_rate.setText(json.getString("FuelPrice"));
            } else
                Toast.makeText(getActivity(), json.optString("Message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }

    }

    /* Complete Api Call*/
    @OnClick(R.id.btn_complete)
    public void onCompleteClick() {
        // Checks run in order and the first failure shows its message and stops: filled fuel, cash
        // given, fuel rate, date not before the required date, then an image when one is required.
        // Both emptiness tests are the same, so text of only spaces passes.
        if (filled_fuel.getText().toString().equals("") || filled_fuel.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.please_enter_filled_fuel, Toast.LENGTH_SHORT).show();
        } else if (cash_given.getText().toString().equals("") || cash_given.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.please_enter_cash_given, Toast.LENGTH_SHORT).show();
        } else if (fuel_rate.getText().toString().equals("") || fuel_rate.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), R.string.please_enter_fuel_rate, Toast.LENGTH_SHORT).show();
        } else if(!dateValidation(pendingFuelRequestModel.RequiredDate,date.getText().toString())){
            Toast.makeText(getActivity(), R.string.select_grater_date, Toast.LENGTH_SHORT).show();
        }else if (file == null && pendingFuelRequestModel.IsImageRequired.equals("1")) {
            Toast.makeText(getActivity(), R.string.file_validation, Toast.LENGTH_SHORT).show();
        } else {
            callCompleteApi();
        }
    }

    /**
     * Parses both strings as dd-MM-yyyy and returns true when date is the same day as requiredDate
     * or later: a day later passes, a day earlier fails. Text that does not parse shows a toast
     * and returns false, which blocks completion.
     */
    public boolean dateValidation(String requiredDate,String date){
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
            Date date1=sdf1.parse(date);
            Date date2=sdf1.parse(requiredDate);
            // The equals test covers the same day, since two strings naming one day parse to the
            // same midnight instant.
            if(date1.after(date2) || date1.equals(date2))
                return true;
            else
                return false;
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Exception throw while Date checking", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * Posts the completion with owner id, request id, filled fuel, cash given, date1 and fuel
     * price put into the URL through the params' string form, with no body.
     */
    private void callCompleteApi() {
        WebApiHelper webApiHelper = new WebApiHelper(149, this, true);
        RequestParams params = new RequestParams();
        params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
        params.put("requestID", pendingFuelRequestModel.ID);
        params.put("filledFuel", filled_fuel.getText().toString());
        params.put("cashGiven", cash_given.getText().toString());
        params.put("date", date1);
        params.put("fuelPrice", fuel_rate.getText().toString());
        webApiHelper.callPostApi("https://api.service.example/api/Pump/CompleteFuelRequest?" + params, null);
    }

    /* Upload Image*/
    @OnClick(R.id.img)
    void onAddImageClick() {
        // The sheet offers camera or gallery; selectType below starts whichever is chosen.
        new ChooseOptionSheet().show(getFragmentManager(), "ChooseOptionSheet");
    }

    /**
     * Reads the display name of the content at uri from the first row of a resolver query. An
     * empty result closes the cursor and throws, and a missing DISPLAY_NAME column makes
     * getColumnIndexOrThrow throw.
     */
    private String getFileName(Uri uri) throws IllegalArgumentException {
        // Obtain a cursor with information regarding this uri
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);

        if (cursor.getCount() <= 0) {
            cursor.close();
            throw new IllegalArgumentException("Can't obtain file name, cursor is empty");
        }
        cursor.moveToFirst();
        String fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
        cursor.close();
        return fileName;
    }

    /**
     * Streams the content at uri into tempFile, overwriting it, in 25,600-byte chunks and returns
     * the same tempFile. Try-with-resources closes both streams even when a read or write fails.
     */
    private File copyToTempFile(Uri uri, File tempFile)
            throws IOException {
        // Obtain an input stream from the uri
        InputStream inputstream = getActivity().getContentResolver().openInputStream(uri);
        if (inputstream == null) {
            throw new IOException("Unable to obtain input stream from URI");
        }
        // Copy the stream to the temp file
        try (InputStream input = inputstream;
             FileOutputStream outputStream = new FileOutputStream(tempFile, false)) {
            byte buffer[] = new byte[25 * 1024];
            int data;
            while ((data = input.read(buffer)) != -1) {
                outputStream.write(buffer, 0, data);
            }
        }
        return tempFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks change nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Gallery result: the picked content is copied into MyDownload under the app's files
            // directory, named from the current time plus the original extension, then compressed
            // at quality 60 into file and uploaded.
            if (requestCode == SELECT_PICTURE && data != null) {
                try {
                    Uri uri = data.getData();
                    File tempFile = null;
                    String fileName = getFileName(uri);

                    // The time in milliseconds makes each copy's name differ, for example
                    // onx_<millis>_file.jpg for a picked photo.jpg.
                    String newName = "onx_" + System.currentTimeMillis() + "_file";
                    File tempDir = new File(getActivity().getFilesDir() + "/" + "MyDownload/");
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }
                    // Keep the picked file's extension on the local copy
                    if (fileName.contains(".")) {
                        // The extension keeps its dot and starts at the last one, so "a.b.png"
                        // gives ".png"; a name without a dot leaves tempFile null, and nothing is
                        // copied or uploaded.
                        String ext = fileName.substring(fileName.lastIndexOf("."));

                        tempFile = new File(tempDir, newName + ext);
                        if (tempFile.exists()) {
                            tempFile.delete();
                        }
                    }
                    if (tempFile != null) {
                        tempFile = copyToTempFile(data.getData(), tempFile);
                        if (tempFile != null && tempFile.exists()) {
                            // file is replaced by the compressed result, not the raw copy, before
                            // uploadImage reads it.
                            file = new Compressor(getActivity()).setQuality(60).compressToFile(tempFile);
                            uploadImage();
                        }
                    }
                } catch (Exception exc) {
                }
            }

            // Camera result: the path of the returned uri is used directly as file, and an
            // existing file is uploaded as is, without compression.
            if (requestCode == CAMERA_REQESTCODE && data != null) {
                try {
                    Uri uri = data.getData();
                    file = new File(uri.getPath());
                    if (file != null && file.exists()) {
                        uploadImage();
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Posts file as the multipart field "file", with owner id and request id in the query string;
     * nothing is sent when file is null or no longer exists.
     */
    private void uploadImage() {

        if (file != null && file.exists()) {
            WebApiHelper webApiHelper = new WebApiHelper(172, this, true);
            RequestParams params = new RequestParams();
            try {
                params.put("file", file);
            } catch (FileNotFoundException e) {
                // If put throws, the post below is still made with the params as they stand.
                e.printStackTrace();
            }
            webApiHelper.callPostApi("https://api.service.example/api/Image/UploadImage" + "?pumpOwnerID=" + SecurePreferences.getStringPreference(getActivity(), "userid") + "&requestID=" + pendingFuelRequestModel.ID, params);
        }
    }

    /**
     * On Status 1, shows the message, loads file into the image view and reveals the delete icon,
     * so file must still point at the uploaded image when the reply arrives.
     */
    public void parseImageUpload(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("Status") == 1) {
                Toast.makeText(getActivity(), json.optString("Message"), Toast.LENGTH_SHORT).show();
                Glide.with(getActivity()).load(file).into(img);
                delete.setVisibility(View.VISIBLE);
            } else
                Toast.makeText(getActivity(), json.optString("Message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /* Delete Image */
    @OnClick(R.id.delete)
    void onDeleteClick() {
        // Asks the server to delete this request's image, keyed by owner id and request id; the
        // local state changes only in parseDeleteData on success.
        WebApiHelper webApiHelper = new WebApiHelper(173, this, true);
        RequestParams params = new RequestParams();

        webApiHelper.callDeleteApi("https://api.service.example/api/Image/DeleteImage" + "?pumpOwnerID=" + SecurePreferences.getStringPreference(getActivity(), "userid") + "&requestID=" + pendingFuelRequestModel.ID);
    }

    /**
     * Success restores the add icon, clears file so the image check in onCompleteClick applies
     * again, and hides delete with INVISIBLE, which keeps its space in the layout.
     */
    public void parseDeleteData(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("Status") == 1) {
                Toast.makeText(getActivity(), json.optString("Message"), Toast.LENGTH_SHORT).show();
                img.setImageResource(R.drawable.ic_add);
                file = null;
                delete.setVisibility(View.INVISIBLE);
            } else
                Toast.makeText(getActivity(), json.optString("Message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    /* Date Click*/
    @OnClick(R.id.date)
    public void onDateClick() {
        // The picker opens on today, and only days from the shown required date up to the current
        // time can be chosen.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        Date asDate = AppConstant.getDate(required_date.getText().toString());
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so one is added and a single digit padded:
                        // index 2 becomes "03".
                        String month = "";
                        if (monthOfYear + 1 < 10)
                            month = "0" + (monthOfYear + 1);
                        else
                            month = (monthOfYear + 1) + "";
                        // Only the month is padded, so day 5 of month index 2 gives year-03-5 in
                        // date1 and 5-03-year in the field.
                        date1 = year + "-" + month + "-" + dayOfMonth;
                        date.setText(dayOfMonth + "-" + month + "-" + year);

                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.getDatePicker().setMinDate(asDate.getTime());
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    /* Back Click*/
    @OnClick(R.id.img_back)
    public void onBackClick() {
        // Leaves the screen without sending anything, by popping the back stack.
        getFragmentManager().popBackStack();
    }


    /**
     * Handles the completion reply: on Status 1 it refreshes the list in the fragment tagged
     * "PendingFuelRequestFragment" and pops back. If no fragment has that tag, only the toast is
     * shown and this screen stays open.
     */
    public void parseData(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("Status") == 1) {
                Toast.makeText(getActivity(), json.optString("Message"), Toast.LENGTH_SHORT).show();
                Fragment fragment = getFragmentManager().findFragmentByTag("PendingFuelRequestFragment");
                if (fragment != null) {
                    ((PendingFuelRequestFragment) fragment).callPendingFuelRequestListApi();
                    getFragmentManager().popBackStack();
                }
            } else {
                Toast.makeText(getActivity(), json.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    public void selectType(int type) {
        if (type == 1) {
            try {
                ImagePicker.with(getActivity()).cameraOnly().start(CAMERA_REQESTCODE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
        }
    }
}
