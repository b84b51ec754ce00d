/*
 * Shows a form for adding a pump (TYPE argument 1) or editing one (TYPE 2, with a PumpEditModel
 * under "PUMP"), next to a map used to pick coordinates. onCreateView fills a fixed four-entry
 * type list, prefills the fields in edit mode, builds the location request and asks for
 * fine-location permission; a grant leads to startLocationUpdates, which checks device settings
 * before starting fused updates. The second location fix stops updates and centres the map there,
 * and each time the camera settles its centre is written into the latitude and longitude fields.
 * onSaveClick checks the fields in a fixed order and sends them through WebApiHelper, and
 * parseData handles the reply by reloading the pump list and leaving this screen on success.
 */
package in.calnotia.fuelsystem.fragment.pump_managemant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.loopj.android.http.RequestParams;

import in.calnotia.fuelsystem.R;
import in.calnotia.fuelsystem.helper.SecurePreferences;
import in.calnotia.fuelsystem.helper.WebApiHelper;
import in.calnotia.fuelsystem.model.AddPumpTypeModel;
import in.calnotia.fuelsystem.model.PumpEditModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddPumpFragment extends Fragment {

    @BindView(R.id.pump_name)
    EditText pump_name;
    @BindView(R.id.pump_type)
    EditText pump_type;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.remarks)
    EditText remarks;
    @BindView(R.id.latitude)
    EditText latitude;
    @BindView(R.id.logitude)
    EditText logitude;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.mapView)
    MapView mapView;

    /**
     * Latest fix from the location callback; setMapView centres the camera on these values, so
     * they stay 0.0 until a fix arrives.
     */
    double mlatitude;
    double mlongitude;

    private GoogleMap googleMap;

    @BindView(R.id.txt_heder_name)
    TextView txt_heder_name;

    /**
     * Mode read from the "TYPE" argument: 2 prefills from a PumpEditModel, while onSaveClick
     * treats 1 as add and every other value as edit.
     */
    int type;

    /**
     * Filled once by prepareList with four entries whose IDs run "1" to "4"; this same list object
     * is handed to AddPumpTypeFragment when the type field is tapped.
     */
    ArrayList<AddPumpTypeModel> addPumpTypeList = new ArrayList<>();
    /**
     * Type ID sent as the "type" parameter; it starts as the first entry's ID, then edit mode or
     * setPumpType can replace it.
     */
    String id;

    private Location mCurrentLocation;
    private boolean is_first_time = true;
    /**
     * Stays false until the first location result; that result only sets it, and the next one
     * stops updates and draws the map.
     */
    boolean is_location_get;
    PumpEditModel pumpEditModel;
    LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationCallback mLocationCallback;
    private LocationSettingsRequest mLocationSettingsRequest;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Updates are requested every 10000 ms and may arrive as often as every 5000 ms, half of that.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Request code passed to startResolutionForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1300;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_pump, container, false);
        ButterKnife.bind(this, view);

        // getArguments() must be non-null here; a missing "TYPE" key reads as 0, which onSaveClick
        // handles as an edit.
        type = getArguments().getInt("TYPE");


        try {
            // The MapView is created and resumed here; of its later lifecycle calls, only
            // onDestroyView forwards pause and destroy to it.
            mapView.onCreate(savedInstanceState);
            mapView.onResume();

            // Exceptions from map setup are printed and swallowed, so the form still appears if
            // the map cannot start.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The list must be filled before the lines below read index 0, which preselects the first
        // type with ID "1".
        prepareList();
        pump_type.setText(addPumpTypeList.get(0).PumpName);
        id = addPumpTypeList.get(0).ID;
        addPumpTypeList.get(0).is_selected = true;

        if (type == 2) {
            txt_heder_name.setText(R.string.edit_pump);
            btn_save.setText(R.string.update);

            // Edit mode needs a PumpEditModel under "PUMP"; its type name replaces the default one
            // shown above.
            pumpEditModel = (PumpEditModel) getArguments().getSerializable("PUMP");
            pump_name.setText(pumpEditModel.Pump);
            pump_type.setText(pumpEditModel.Type);
            address.setText(pumpEditModel.Address);
            latitude.setText(pumpEditModel.Latitude);
            logitude.setText(pumpEditModel.Longitude);

            // The ID is derived from the stored type name, ignoring case; for example the second
            // name in prepareList, in any case, gives "2". A name matching none of the four keeps
            // the default "1".
            if (pumpEditModel.Type.equalsIgnoreCase("IOCL")) {
                id = "1";
            } else if (pumpEditModel.Type.equalsIgnoreCase("BPCL")) {
                id = "2";
            } else if (pumpEditModel.Type.equalsIgnoreCase("HPCL")) {
                id = "3";
            } else if (pumpEditModel.Type.equalsIgnoreCase("Reliance")) {
                id = "4";
            }
        }

        // initLocation must run before checkPer, because a granted permission calls
        // startLocationUpdates, which uses the client, callback and settings request built there.
        initLocation();
        checkPer();
        return view;
    }

    private void checkPer() {
        // Only a grant starts updates; a denial leaves the map and coordinate fields untouched,
        // and a rationale request just continues without showing any explanation.
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        startLocationUpdates();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void initLocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mSettingsClient = LocationServices.getSettingsClient(getActivity());
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // location is received
                mCurrentLocation = locationResult.getLastLocation();
                mlatitude = mCurrentLocation.getLatitude();
                mlongitude = mCurrentLocation.getLongitude();

                // Each fix is also stored as text under the keys "Latitude" and "Longtitude"
                // through SecurePreferences.
                SecurePreferences.savePreferences(getActivity(), "Latitude", "" + mCurrentLocation.getLatitude());
                SecurePreferences.savePreferences(getActivity(), "Longtitude", "" + mCurrentLocation.getLongitude());

                // The first fix only sets the flag; the second calls onPause, which removes the
                // updates through stopLocationUpdates, and then centres the map on that fix.
                if (is_location_get) {
                    onPause();
                    setMapView();
                } else {
                    is_location_get = true;
                }
            }
        };

        // High-accuracy updates at the intervals above; the same request is wrapped in
        // mLocationSettingsRequest so the settings check covers exactly what will later be
        // requested.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void setMapView() {
        // Map setup is asynchronous; each call replaces googleMap and the listeners registered
        // below.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap mMap) {
                googleMap = mMap;

                // The map's own location layer and button are turned off, so the my-location
                // listener below is not reached through the built-in button.
                googleMap.setMyLocationEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.getUiSettings().setZoomControlsEnabled(false);


                // Camera goes to the last fix at zoom 15, facing north and tilted 45 degrees.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(mlatitude, mlongitude)) // Sets the center of the map to location user
                        .zoom(15) // Sets the zoom
                        .bearing(0) // Sets the orientation of the camera to north
                        .tilt(45) // Sets the tilt of the camera to 45 degrees
                        .build(); // Creates a CameraPosition from the builder
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


                // Whenever the camera settles, its centre is written into the coordinate fields,
                // so panning picks the position; this also fires after the first animation,
                // replacing any coordinates prefilled in edit mode.
                googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        CameraPosition cameraPosition = googleMap.getCameraPosition();
                        latitude.setText("" + cameraPosition.target.latitude);
                        logitude.setText("" + cameraPosition.target.longitude);

                    }
                });

                googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {

                        // Recentres at zoom 12 only when a fix exists; returning false leaves the
                        // map's default handling of the click in place as well.
                        if (mCurrentLocation != null) {
                            LatLng selectedLatLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(selectedLatLng, 12);
                            mMap.animateCamera(cu);
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Four fixed types with IDs "1" to "4" in list order; onCreateView preselects index 0, and its
     * edit-mode mapping uses the same ID for each name.
     */
    private void prepareList() {
        AddPumpTypeModel addPumpTypeModel = new AddPumpTypeModel();
        addPumpTypeModel.ID = "1";
        addPumpTypeModel.PumpName = "IOCL";
        addPumpTypeList.add(addPumpTypeModel);

        addPumpTypeModel = new AddPumpTypeModel();
        addPumpTypeModel.ID = "2";
        addPumpTypeModel.PumpName = "BPCL";
        addPumpTypeList.add(addPumpTypeModel);

        addPumpTypeModel = new AddPumpTypeModel();
        addPumpTypeModel.ID = "3";
        addPumpTypeModel.PumpName = "HPCL";
        addPumpTypeList.add(addPumpTypeModel);

        addPumpTypeModel = new AddPumpTypeModel();
        addPumpTypeModel.ID = "4";
        addPumpTypeModel.PumpName = "Reliance";
        addPumpTypeList.add(addPumpTypeModel);
    }

    @OnClick(R.id.pump_type)
    public void onPumpTypeClick() {
        // Opens the type picker over the shared list.
        AddPumpTypeFragment addPumpTypeFragment = new AddPumpTypeFragment(addPumpTypeList, "Pump Type");
        addPumpTypeFragment.show(getFragmentManager(), "Test");
    }

    /**
     * Records the chosen type's ID for the save request and shows its name; no is_selected flag is
     * changed here.
     */
    public void setPumpType(AddPumpTypeModel addPumpTypeModel) {
        id = addPumpTypeModel.ID;
        pump_type.setText(addPumpTypeModel.PumpName);
    }

    @OnClick(R.id.btn_save)
    public void onSaveClick() {
        // Add mode checks name, type, address, remarks, latitude and longitude in this order and
        // toasts the first empty one; the request is sent only when all six are filled. Each pair
        // of tests checks the same empty-string condition.
        if (type == 1) {
            if (!pump_name.getText().toString().isEmpty() && !pump_name.getText().toString().equals("")) {
                if (!pump_type.getText().toString().isEmpty() && !pump_type.getText().toString().equals("")) {
                    if (!address.getText().toString().isEmpty() && !address.getText().toString().equals("")) {
                        if (!remarks.getText().toString().isEmpty() && !remarks.getText().toString().equals("")) {
                            if (!latitude.getText().toString().isEmpty() && !latitude.getText().toString().equals("")) {
                                if (!logitude.getText().toString().isEmpty() && !logitude.getText().toString().equals("")) {
                                    // The request carries the stored "userid" as owner, the type
                                    // ID rather than the displayed name, and the coordinates as
                                    // typed text, not parsed numbers.
                                    WebApiHelper webApiHelper = new WebApiHelper(128, this, true);
                                    RequestParams params = new RequestParams();
                                    params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
                                    params.put("pumpName", pump_name.getText().toString());
                                    params.put("type", id);
                                    params.put("address", address.getText().toString());
                                    params.put("lat", latitude.getText().toString());
                                    params.put("lng", logitude.getText().toString());
                                    params.put("remarks", remarks.getText().toString());
                                    webApiHelper.callGetApi("https://api.fuel-service.example/api/Data/AddPump", params);
                                } else {
                                    Toast.makeText(getActivity(), R.string.please_enter_longitude, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.please_enter_latitude, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.please_enter_remarks, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.please_enter_address, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.please_select_pump_type, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), R.string.please_enter_pump_name, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Edit mode runs the same checks minus remarks; its request sends no remarks but adds
            // pumpID from the model read in onCreateView, and passes 129 instead of 128 to
            // WebApiHelper.
            if (!pump_name.getText().toString().isEmpty() && !pump_name.getText().toString().equals("")) {
                if (!pump_type.getText().toString().isEmpty() && !pump_type.getText().toString().equals("")) {
                    if (!address.getText().toString().isEmpty() && !address.getText().toString().equals("")) {
                        if (!latitude.getText().toString().isEmpty() && !latitude.getText().toString().equals("")) {
                            if (!logitude.getText().toString().isEmpty() && !logitude.getText().toString().equals("")) {
                                WebApiHelper webApiHelper = new WebApiHelper(129, this, true);
                                RequestParams params = new RequestParams();
                                params.put("pumpOwnerID", SecurePreferences.getStringPreference(getActivity(), "userid"));
                                params.put("pumpID", pumpEditModel.ID);
                                params.put("pumpName", pump_name.getText().toString());
                                params.put("type", id);
                                params.put("address", address.getText().toString());
                                params.put("lat", latitude.getText().toString());
                                params.put("lng", logitude.getText().toString());
                                webApiHelper.callGetApi("https://api.fuel-service.example/api/Data/EditPump", params);
                            } else {
                                Toast.makeText(getActivity(), R.string.please_enter_longitude, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.please_enter_latitude, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.please_enter_address, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.please_select_pump_type, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), R.string.please_enter_pump_name, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A missing or non-numeric "Status" reads as 0 and is shown as a failure. On 1 the message is
     * shown and, when a fragment tagged "PumpFragment" exists, its pumps are reloaded and this
     * screen is popped; otherwise the form stays open. Parse errors are only printed and logged.
     */
    public void parseData(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("Status") == 1) {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
                Fragment fragment = getFragmentManager().findFragmentByTag("PumpFragment");
                if (fragment != null) {
                    ((PumpFragment) fragment).getPumps();
                    getFragmentManager().popBackStack();
                }
            } else {
                Toast.makeText(getActivity(), jsonObject.optString("Message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(e.getMessage(), e.getLocalizedMessage());
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClick() {
        // Leaves the screen without saving anything.
        getFragmentManager().popBackStack();
    }

    /**
     * Writes a coordinate pair as Java's default double text, so 12.5 and 77.0 become "12.5" and
     * "77.0".
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude.setText("" + latitude);
        this.logitude.setText("" + longitude);
    }

    /**
     * Stopping updates here keeps the callback from firing while the fragment is paused; the
     * location callback also calls this method directly.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    @Override
    public void onDestroyView() {
        // Forwards pause and destroy to the MapView, which was given only onCreate and onResume
        // before this.
        mapView.onPause();
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check for the integer request code originally supplied to startResolutionForResult().
        if ((requestCode == REQUEST_CHECK_SETTINGS) && (resultCode == Activity.RESULT_OK)) {
            startLocationUpdates();
        }
    }

    private void startLocationUpdates() {
        // Updates start only after the device settings satisfy the request, and they are delivered
        // on the looper of the thread running the success listener.
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                        Log.i("c", "PendingIntent unable to execute request.");
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The cast requires the failure to be an ApiException; only
                        // RESOLUTION_REQUIRED is acted on, and every other status code leaves
                        // updates off.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                }
                                break;
                        }

                    }
                });
    }

    public void stopLocationUpdates() {
        // Removes the callback registered in startLocationUpdates; the completion listener takes
        // no action.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }

}
