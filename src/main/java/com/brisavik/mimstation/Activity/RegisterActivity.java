/*
 * Runs the sign-up screen: it collects name, email, phone, two passwords, a city, an optional map
 * location, a photo and one of three account types, checks them, and posts them as a multipart
 * upload to the api/register endpoint. The place picker, image chooser, extra-registration screen
 * and terms screen are each opened with startActivityForResult. onActivityResult writes their
 * results into lat, lng, photoPath and the terms checkbox, which checkInput and finishRegister
 * later read. The Firebase token arrives asynchronously in onCreate and the device id is read just
 * before the upload, so each is sent with whatever value it holds at that moment. In the path
 * finishRegister takes, a successful response is saved to the account preferences; a role-3
 * account is also written to the Realtime Database and then opens the login screen, and any other
 * role opens the main screen.
 */
package com.brisavik.mimstation.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.RealPathUtil;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.User.User;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener because enableAutoManage in onCreate takes this activity
 * as its failure listener; that callback is empty, so a failed Places connection produces no
 * message.
 */
public class RegisterActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.Edname)
    EditText EdName;
    @BindView(R.id.Edemail)
    EditText EdEmail;
    @BindView(R.id.Edphone)
    EditText EdPhone;
    @BindView(R.id.EdPassword)
    EditText EdPassword;
    @BindView(R.id.Btlocation)
    Button BtLocation;
    @BindView(R.id.Btregister2)
    Button Btregister;
    @BindView(R.id.loginTxt)
    TextView TxtLogin;
    /**
     * Shows the first address line that the geocoder returns for the place picked on the map.
     */
    @BindView(R.id.EdLocation)
    TextView location;
    /**
     * Photo-attach area; userType makes it visible once an account type is chosen, and a tap on it
     * runs getPhoto.
     */
    @BindView(R.id.EdPhoto)
    RelativeLayout layout;
    @BindView(R.id.image2)
    ImageView imageView;
    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.EdPassword2)
    EditText EdPassword2;
    @BindView(R.id.mandoop)
    LinearLayout linearLayoutmandoop;
    @BindView(R.id.SpCities)
    Spinner SpCities;
    @BindView(R.id.famaily)
    LinearLayout linearLayoutfamily;
    @BindView(R.id.user)
    LinearLayout linearLayoutUser;
    /**
     * Terms-and-conditions box; checkInput refuses to submit while it is unticked, and a cancelled
     * return from the terms screen ticks it.
     */
    @BindView(R.id.chenck)
    CheckBox checkBox;

    /**
     * Static, so the chosen type carries over into a later RegisterActivity instance. -1 means no
     * type is chosen, and checkInput refuses to submit in that case. userType sets 1 for user, 2 for
     * family and 3 for mandoop, and the value is sent as the role.
     */
    public static int catSelecated = -1;
    /**
     * Filled from the first geocoder result in onActivityResult; only xaddress is shown on screen.
     */
    String xaddress, xcity;
    /**
     * Read from TelephonyManager in sendMultiRequest, and only when READ_PHONE_STATE is granted;
     * otherwise it keeps its earlier value, which is null on first use.
     */
    public String  deviceId;
    /**
     * Defaults sent when the user never picks a city or a place: city "1" until the spinner
     * supplies a real id, and "0" for both coordinates until the place picker returns.
     */
    private String city = "1", lat = "0", lng = "0";
    private SharedPreferences mSharedPreferences;
    /**
     * One editor is shared by both upload callbacks, which write the server's user fields through
     * it on success.
     */
    private SharedPreferences.Editor editor;
    /**
     * Copied from the fields by checkInput only after every check passes, so they always hold the
     * values of the last accepted submit.
     */
    private String name, email, phone, password1, password2;
    /**
     * Null until the instance-id task in onCreate completes successfully.
     */
    String firebasetoked;
    private ProgressDialog progressDialog;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Spinner position of the chosen city; citySelected mirrors it in a static field so other
     * screens can read the same index.
     */
    int selected = 0;
    public static int citySelected;
    /**
     * Holds the last file path resolved from the image chooser; with several images picked, only
     * the last one remains here.
     */
    private  String Onefilepath;
    /**
     * Fallback JPEG written by storeImage and uploaded when no photo path was chosen.
     */
    private File blankImage;
    /**
     * An empty string means no photo has been chosen yet.
     */
    private String photoPath = "";


    @OnClick(R.id.Btlocation)
    public void getlocation(){
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        try {
            startActivityForResult(builder.build(RegisterActivity.this), 1);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.EdPhoto)
    public void getPhoto() {
        if (catSelecated == 2 || catSelecated == 3) {
            startActivityForResult(new Intent(this, CompleteRegActivity.class), 100);
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 11);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mSharedPreferences = getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
        progressDialog = new ProgressDialog(RegisterActivity.this);

        // Forces right-to-left layout for the Arabic labels, but only on API 17 and later, where
        // setLayoutDirection exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        List<String> cityNames = new ArrayList<>();
        // Writes the blank fallback image at once so it exists before any upload can need it.
        blankImage = storeImage();
        // City names are added in list order, so a spinner position is also an index into
        // getCity(); onItemSelected relies on this.
        for (int i = 0; i < firstsplachActivity.counts.get(0).getCity().size(); i++) {
            cityNames.add(firstsplachActivity.counts.get(0).getCity().get(i).getName());
        }
        // to write token from firebase :
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "getInstanceId failed", task.getException());
                            return;
                        }
                        // The token is only kept in a field; a registration sent before this
                        // callback runs carries a null firebase_token.
                        String token = task.getResult().getToken();
                        firebasetoked = token;
                    }
                });
        // enableAutoManage ties the client to this activity's lifecycle and reports failures to
        // onConnectionFailed; onStart and onStop also connect and disconnect it by hand.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(this, this)
                .build();
        List<String> arraySpinner = new ArrayList<>();
        arraySpinner.add("عميل");
        arraySpinner.add("مندوب");
        arraySpinner.add("أسرة");
        // Each row of this adapter matches one entry of
        // firstsplachActivity.counts.get(0).getCity() at the same position.
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cityNames);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SpCities.setAdapter(cityAdapter);
        SpCities.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position is turned back into a server city id, for example position 2 gives
                // the id of the third city in the list, and that id is stored as a string in city
                // for finishRegister to parse.
                selected = position;
                citySelected = selected;
                int cityId =  firstsplachActivity.counts.get(0).getCity().get(selected).getId();
               city = String.valueOf(cityId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The register button only calls finishRegister; all checking happens inside it.
        Btregister.setOnClickListener(view -> {
            finishRegister();
        });



        BtLocation.setOnClickListener(view -> {
            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            try {
                startActivityForResult(builder.build(RegisterActivity.this), 1);
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }
        });

        // Opens the login screen and closes this one, so Back from login does not return here.
        TxtLogin.setOnClickListener(view -> {
            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
            finish();
        });

    }



    /**
     * Submits only when checkInput returns true; otherwise checkInput has already shown the error
     * and nothing is sent. On success the progress dialog stays open until an upload callback
     * dismisses it or the activity finishes.
     */
    private void finishRegister() {

        if (checkInput()) {
            progressDialog.setTitle(getString(R.string.app_name));
            progressDialog.setMessage("جارى التسجيل");
            progressDialog.show();
             // Both branches pass photoPath, a String, so the String-path overload of
             // sendMultiRequest runs. checkInput has already required the two passwords to match, so
             // password1 is sent as both password and confirmation. city stays "1" until a spinner
             // pick replaces it with a numeric city id, so parseInt always receives digits.
             switch (catSelecated){
                 case 1:
                     sendMultiRequest(email,name,phone,password1,password1,firebasetoked,"0",photoPath,catSelecated,Integer.parseInt(city),lat,lng);
                     break;
                     default:
                     sendMultiRequest(email,name,phone,password1,password1,firebasetoked,"0",photoPath,catSelecated,Integer.parseInt(city),lat,lng);

             }
        }
    }

    /**
     * Sends the same fields as the String overload but attaches the given File's path as the image
     * part, sets no notification config, saves no role, and on success always opens MainActivity.
     * The id argument is not put into the request.
     */
    private void sendMultiRequest(String email, String name, String phone, String password1,
                                  String password2, String firebasetoked, String id ,
                                  final File filePath, int role,int cityid,String lat,String lng) {
        try {
            final TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = tm.getDeviceId();
            }
            String uploadId = UUID.randomUUID().toString();
            Log.e("O Register","MultiRequest");
            // Logs the file location before the request is built; a null filePath throws here and
            // lands in the catch at the end.
            Log.e("Location",filePath.toString());
            MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(this, uploadId, contants.url + "api/register")
                    .addParameter("email", email)
                    .addParameter("name", name)
                    .addParameter("phone", phone)
                    .addParameter("password", password1)
                    .addParameter("confirmpass", password2)
                    .addParameter("firebase_token", firebasetoked)
                    .addParameter("device_id",deviceId)
                    .addParameter("city",String.valueOf(cityid))
                    .addParameter("role",String.valueOf(role))
                    .addParameter("lat",lat)
                    .addParameter("lng",lng)
                    .addParameter("get app", "1");
            if (!filePath.equals("0"))
                multipartUploadRequest.addFileToUpload(filePath.getPath(), "image");
            // Up to ten retries are allowed before onError runs; onProgress and onCancelled do
            // nothing, so a cancelled upload leaves the progress dialog showing.
            multipartUploadRequest.setUtf8Charset().setMaxRetries(10).setDelegate(new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                }
                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();

                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    try {
                        // Parses the body once to read the "message" flag; on success Gson parses
                        // the same body again into User.
                        JSONObject jsonObject = new JSONObject(serverResponse.getBodyAsString());
                        Boolean message = jsonObject.getBoolean("message");
                        if (message){
                            User user = new Gson().fromJson(serverResponse.getBodyAsString(),User.class);
                            // Saves the returned user's name, email, image, phone, id and city
                            // name to the account preferences before leaving the screen.
                            editor.putString(contants.username,user.getData().getName());
                            editor.putString(contants.email,user.getData().getEmail());
                            editor.putString(contants.image,user.getData().getImage());
                            editor.putString(contants.phone,user.getData().getPhone());
                            editor.putInt(contants.id,user.getData().getId());
                            editor.putString(contants.cityname,user.getData().getCityname());
                            editor.apply();
                            editor.commit();
                            startActivity(new Intent(RegisterActivity.this,MainActivity.class));
                            finish();
                        }else {
                            // On refusal, "data" is searched for field names so the matching
                            // inputs show an error; more than one can be flagged at once.
                            Toast.makeText(context, "لم يتم تسجيل الحساب", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            String error = jsonObject.getString("data");
                            if (error.contains("email")){
                                EdEmail.setError("هناك خطأ فى البريد مستخدم مسبقا");
                            }
                            if (error.contains("name")){
                                EdName.setError("هناك خطأ فى الاسم مستخدم مسبقا");
                            }
                            if (error.contains("phone")){
                                EdPhone.setError("هناك خطأ فى رقم الهاتف مستخدم مسبقا");
                            }
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        Toast.makeText(RegisterActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }
                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {
                }
            }).startUpload();
        } catch (Exception exc) {
            Toast.makeText(RegisterActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    /**
     * Path used by finishRegister. It reads the device id, builds a multipart request with every
     * form field, always attaches an image part, and starts the upload with a status notification.
     * The response is handled asynchronously in the delegate, so this method returns before any
     * result is known. The id argument is not put into the request.
     */
    private void sendMultiRequest(String email, String name, String phone, String password1,
                                  String password2, String firebasetoked, String id , String filePath, int role ,int cityid ,String lat,String lng) {
        try {
            final TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the device id is not read, and deviceId keeps its previous
            // value, null on first use, so device_id goes out as that value.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = tm.getDeviceId();
            }
            // A random UUID gives every attempt its own upload id, so two taps start two separate
            // uploads.
            String uploadId = UUID.randomUUID().toString();
            Log.e("O Register","MultiRequest");

            MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(this, uploadId, contants.url + "api/register")
                    .addParameter("email", email)
                    .addParameter("name", name)
                    .addParameter("phone", phone)
                    .addParameter("password", password1)
                    .addParameter("confirmpass", password2)
                    .addParameter("firebase_token", firebasetoked)
                    .addParameter("device_id",deviceId)
                    .addParameter("city",String.valueOf(cityid))
                    .addParameter("role",String.valueOf(role))
                    .addParameter("lat",lat)
                    .addParameter("lng",lng)
                    .addParameter("get app", "1");
            // An image part is always attached. If no photo was chosen, photoPath is still "" and
            // the blank image that storeImage wrote in onCreate is uploaded instead.
            if (!filePath.isEmpty())
                multipartUploadRequest.addFileToUpload(filePath, "image");
            else
                multipartUploadRequest.addFileToUpload(this.blankImage.getPath(),"image");

            // One title is shown for every upload state, the completed notification clears itself,
            // and the app logo is used as the icon for all states.
            UploadNotificationConfig notificationConfig = new UploadNotificationConfig()
                    .setRingToneEnabled(true)
                    .setTitleForAllStatuses("جارى التسجيل");
            notificationConfig.getCompleted().autoClear = true;
            notificationConfig.setIconForAllStatuses(R.drawable.logo);
            // Up to ten retries are made before onError; onProgress and onCancelled are empty, so
            // only onError, onCompleted and the outer catch dismiss the progress dialog.
            multipartUploadRequest.setUtf8Charset().setMaxRetries(10).setNotificationConfig(notificationConfig).setDelegate(new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {
                }
                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    // Runs after the retries are used up or the server rejects the request; the
                    // form stays filled so the user can submit again.
                    Toast.makeText(RegisterActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();

                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    try {
                        JSONObject jsonObject = new JSONObject(serverResponse.getBodyAsString());
                        // The boolean "message" in the body is the success flag. On success the
                        // same body is mapped to User and its fields are saved to the account
                        // preferences before navigating. getBoolean throws JSONException if the
                        // key is missing or not a boolean, and then the error is shown.
                        Boolean message = jsonObject.getBoolean("message");
                        if (message){
                            User user = new Gson().fromJson(serverResponse.getBodyAsString(),User.class);
                            editor.putString(contants.username,user.getData().getName());
                            editor.putString(contants.email,user.getData().getEmail());
                            editor.putString(contants.image,user.getData().getImage());
                            editor.putString(contants.phone,user.getData().getPhone());
                            // Unlike the File overload, this one also stores the role, as a
                            // string.
                            editor.putString(contants.role,user.getData().getRole().toString());
                            editor.putInt(contants.id,user.getData().getId());
                            editor.putString(contants.cityname,user.getData().getCityname());
                            editor.apply();
                            editor.commit();

                            Toast.makeText(context, "تم تسجيل الحساب بنجاح", Toast.LENGTH_SHORT).show();
                            // A role equal to 3 (mandoop, as set by userType) first registers the
                            // user's id and coordinates in the Realtime Database through
                            // finishregister, which then opens the login screen; every other role
                            // goes straight to MainActivity.
                            if (user.getData().getRole().equals(3))
                                finishregister(user.getData().getId().toString(),user.getData().getLat().toString(),user.getData().getLng().toString());
                            else {
                                startActivity(new Intent(RegisterActivity.this,MainActivity.class));
                                finish();
                            }
                        }else {
                            Toast.makeText(context, "لم يتم تسجيل الحساب", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            // Example: if "data" is "The email has already been taken.", only the
                            // email field gets its error, and name or phone are flagged only when
                            // their word also appears.
                            String error = jsonObject.getString("data");
                            if (error.contains("email")){
                                EdEmail.setError("هناك خطأ فى البريد مستخدم مسبقا");
                            }
                            if (error.contains("name")){
                                EdName.setError("هناك خطأ فى الاسم مستخدم مسبقا");
                            }
                            if (error.contains("phone")){
                                EdPhone.setError("هناك خطأ فى رقم الهاتف مستخدم مسبقا");
                            }

                        }
                    }  catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        Toast.makeText(RegisterActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                }
                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {
                }
            }).startUpload();
        } catch (Exception exc) {
            // Logs the message through String.valueOf, since getMessage can be null, and shows the
            // generic error for any failure that happens before the upload starts.
            Log.e("errorc", String.valueOf(exc.getMessage()));
            Toast.makeText(RegisterActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }


    // To Add Mandoop

    public void finishregister(String id, String lat, String lng) {

        // Adds this mandoop to the Realtime Database under mandoop/<server id> with its id and
        // coordinates as strings, after checking once whether the node already exists.
        DatabaseReference mUserDb = FirebaseDatabase.getInstance().getReference().child("mandoop").child(id);
        mUserDb.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Writes and leaves the screen only when no node exists for this id; when one does
                // exist, nothing is written and the activity stays open.
                if (!dataSnapshot.exists()){
                    Map userMap =new HashMap();
                    userMap.put("Id",id);
                    userMap.put("lat",lat);
                    userMap.put("lng",lng);

                    mUserDb.updateChildren(userMap);

                    // Goes to the login screen rather than the main screen, although the account
                    // preferences were already saved in onCompleted.
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Runs when the database read is refused or fails; the account already exists on
                // the server at this point, so only the message and the dialog are handled.
                Toast.makeText(RegisterActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });


    }



    public String getURLForResource (int resourceId) {
        return Uri.parse("android.resource://"+R.class.getPackage().getName()+"/" +resourceId).toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 100 both come from a screen that returns a file path under
        // contants.OnefilePath. checkInput runs again here only to show field errors, and its result is
        // ignored.
        if (resultCode==100&&requestCode==100){
            photoPath = data.getStringExtra(contants.OnefilePath);
            Btregister.setText(getString(R.string.newNewAccoutn));
            checkInput();
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Latitude and longitude are kept as strings because they are sent as form parameters
            // exactly as they stand here.
            final Place place = PlacePicker.getPlace(data, this);
            lat= String.valueOf(place.getLatLng().latitude);
            lng= String.valueOf(place.getLatLng().longitude);
            Geocoder geocoder = new Geocoder(this);
            List<Address> addresses = null;
            try {
                // Asks for at most one address. An IOException leaves lat and lng already set
                // while the address text stays unchanged, so the coordinates are still sent.
                addresses = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                if (addresses.size() > 0) {
                    xaddress = addresses.get(0).getAddressLine(0);
                    xcity = addresses.get(0).getAddressLine(1);
                    location.setText(xaddress);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                // Several images come back in ClipData; each is resolved in turn and Onefilepath
                // is overwritten, so picking three images keeps only the third path.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();
                        // get filepathfrom uri
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                            Onefilepath = RealPathUtil.getRealPathFromURI_BelowAPI11(this, imageUri);
                        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                            Onefilepath = RealPathUtil.getRealPathFromURI_API11to18(this, imageUri);
                        else
                            Onefilepath = RealPathUtil.getRealPathFromURI_API19(this, imageUri);
                        Log.e("file" + Onefilepath, imageUri.toString());
                    }
                } else if (data.getData() != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                        Onefilepath = RealPathUtil.getRealPathFromURI_BelowAPI11(this, data.getData());
                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                        Onefilepath = RealPathUtil.getRealPathFromURI_API11to18(this, data.getData());
                    else
                        Onefilepath = RealPathUtil.getRealPathFromURI_API19(this, data.getData());
                    Log.e("file", Onefilepath);
                }
                    // Shows a preview of the chosen file with the logo as placeholder while
                    // Picasso loads it.
                    File imgFile = new  File(Onefilepath);
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.get().load(imgFile) //file path
                            .placeholder(R.drawable.logo) //imageholder here
                            .into(imageView);
                    // Removes the icon around the label and replaces its text to show that a file
                    // is attached.
                    text.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0,0 );
                    text.setText(getString(R.string.certificate));
                    text.setGravity(Gravity.CENTER);
                    // Only a successful pick replaces photoPath; a cancelled one keeps the last.
                    photoPath =  Onefilepath;
                }

            }

        // Any cancelled return from the terms screen, which is how it comes back when it is simply
        // closed, counts as accepting the terms.
        if (requestCode == 0 && resultCode == RESULT_CANCELED){
            checkBox.setChecked(true);
        }

    }


    //check if all filed are correct
    private boolean checkInput() {

        // Checks run in a fixed order and stop at the first failure, so only one field shows an
        // error per tap: name, email, phone, both passwords, terms box, account type, then
        // password match, length and city.
        if (EdName.getText().toString().isEmpty()) {
            EdName.setError(getString(R.string.error));
            return false;
        } else if (EdEmail.getText().toString().isEmpty()) {
            EdEmail.setError(getString(R.string.error));
            return false;
        } else if (EdPhone.getText().toString().isEmpty()) {
            EdPhone.setError(getString(R.string.error));
            return false;
        } else if (EdPhone.getText().toString().isEmpty()) {
            EdPhone.setError(getString(R.string.error));
            return false;
        } else if (EdPassword.getText().toString().isEmpty()) {
            EdPassword.setError(getString(R.string.error));
            return false;
        }else if (EdPassword2.getText().toString().isEmpty()) {
            EdPassword2.setError(getString(R.string.error));
            return false;
        }else if (!checkBox.isChecked()){
            Toast.makeText(this, "يجب المواقفه على الشروط والاحكام .", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (RegisterActivity.catSelecated==-1){
            Toast.makeText(this, "يجب اختيار الفئة .", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            // Both passwords are read only after every field is known to be non-empty.
            password1 = EdPassword.getText().toString();
            password2 = EdPassword2.getText().toString();
            if (!password1.equals(password2))
            {
                EdPassword.setError("كلمة المرور غير متطابقه");
                EdPassword2.setError("كلمة المرور غير متطابقه");
                return false;
            }
            // Needs more than six characters: "abcdef" (6) is rejected and "abcdefg" (7) passes.
            if (password1.length() <= 6) {
                EdPassword.setError(getString(R.string.passerror2));
                return false;
            } else if (city.isEmpty()) {
                Toast.makeText(this, "يجب اختيار المدينه", Toast.LENGTH_SHORT).show();
                return false;
            }
            // These fields are copied only when every check passed, and finishRegister sends them.
            name = EdName.getText().toString();
            email = EdEmail.getText().toString();
            phone = EdPhone.getText().toString();
            return true;
        }
    }


    /**
     * Called by the auto-managed client when it cannot connect; the body is empty, so the place
     * picker just fails to open without a message.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }
    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    /**
     * Decodes the blank drawable and saves it as JPEG at quality 100 to app-private storage,
     * returning its File. Returns null if the file cannot be written.
     */
    File storeImage() {
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.blank);
        try {
            // MODE_PRIVATE replaces any earlier img1.jpg, so every onCreate rewrites the same
            // file.
            FileOutputStream out = this.openFileOutput("img1.jpg", MODE_PRIVATE);
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // getFileStreamPath gives the File for the name just written by openFileOutput.
            File file = getFileStreamPath("img1.jpg");
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


    }


    /**
     * Records the chosen account type in catSelecated (user 1, mandoop 3, family 2), shows the
     * photo area with a matching prompt, and highlights the tapped view while resetting the other
     * two. Family accounts are prompted for a health certificate instead of a personal photo.
     */
    public void userType(View view) {
        switch (view.getId())
        {
            case R.id.user :
                layout.setVisibility(View.VISIBLE);
                RegisterActivity.catSelecated = 1;
                text.setText("ارفاق صورة شخصية");
                view.setBackgroundResource(R.drawable.btshape3);
                linearLayoutfamily.setBackgroundResource(R.drawable.btshape2);
                linearLayoutmandoop.setBackgroundResource(R.drawable.btshape2);
                break;

            case R.id.mandoop:
                layout.setVisibility(View.VISIBLE);
                RegisterActivity.catSelecated = 3;
                text.setText("ارفاق صورة شخصية");
                view.setBackgroundResource(R.drawable.btshape3);
                linearLayoutfamily.setBackgroundResource(R.drawable.btshape2);
                linearLayoutUser.setBackgroundResource(R.drawable.btshape2);
                break;
            case R.id.famaily:
                layout.setVisibility(View.VISIBLE);
                RegisterActivity.catSelecated= 2;
                text.setText("ارفاق صورة الشهادة الصحية");
                view.setBackgroundResource(R.drawable.btshape3);
                linearLayoutUser.setBackgroundResource(R.drawable.btshape2);
                linearLayoutmandoop.setBackgroundResource(R.drawable.btshape2);
                break;
        }


    }

    public void getShrrot(View view) {
        // Opens the terms screen with request code 0; onActivityResult ticks the terms box when it
        // comes back cancelled.
        startActivityForResult(new Intent(RegisterActivity.this,ShrootActivity.class),0);
    }
}
