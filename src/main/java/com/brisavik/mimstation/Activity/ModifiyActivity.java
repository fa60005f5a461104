/*
 * Lets the signed-in user edit their profile. onCreate fills the form and avatar from the account
 * SharedPreferences. Tapping the image opens a picker, and onActivityResult keeps the chosen
 * file's path. The modify button runs checkInput and then posts a multipart request to
 * api/updateprofile. Email, phone, user id and city are sent as read from preferences, while name
 * and password come from the form. When the response's "message" field is true, the returned user
 * data overwrites the stored account values and MainActivity is started; on error paths a toast is
 * shown.
 */
package com.brisavik.mimstation.Activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.RealPathUtil;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.Utils.screenwithoutAction;
import com.brisavik.mimstation.model.User.User;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifiyActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener{
    /**
     * Created in onCreate and shown on each modify-button press. It is dismissed on the
     * validation-failure, error and completion paths.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences mSharedPreferences;
    /**
     * Editor on the same preferences file that onCreate reads, so a successful update changes what
     * the next onCreate shows.
     */
    private SharedPreferences.Editor editor;
    @BindView(R.id.EdModifiyName)
    EditText EdName;
    @BindView(R.id.EdModifiyPassword)
    EditText EdPassword;
    @BindView(R.id.EdModifiyPassword2)
    EditText EdPassword2;
    @BindView(R.id.BtModifiy)
    Button BtModify;
    @BindView(R.id.imagetomodifiy)
    ImageView imageView;
    /**
     * Opens a chooser for any image type with request code 11. onActivityResult only reacts to
     * that code, so the two values must change together.
     */
    @OnClick(R.id.imagetomodifiy) public void getimage(){
        Intent intent = new Intent();
        intent.setType("image/*");
        // Multiple selection is turned off, but onActivityResult still checks ClipData before
        // getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 11);

    }

    /**
     * Local path of the picked image, null until a picture is chosen. updateProfile attaches it
     * only when it is non-null and non-empty.
     */
    private String Onefilepath;
    /**
     * email, phone, userid and city are filled in onCreate and sent unchanged. name is replaced by
     * checkInput, and password1 is set there.
     */
    private String email;
    private String phone;
    private String name;
    private String password1;
    private String password2;
    private String userid;
    private  String city;
    private String filePath2;
    @OnClick(R.id.BtBack) public void back(){
        onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifiy);
        ButterKnife.bind(this);
        screenwithoutAction.FullScreen(this);
        mSharedPreferences = getSharedPreferences(contants.pref_account, MODE_PRIVATE);
        editor = mSharedPreferences.edit();
        email=mSharedPreferences.getString(contants.email,"");
        phone=mSharedPreferences.getString(contants.phone,"");
        // The id is stored as an int, so a missing key becomes the string "0".
        userid=String.valueOf(mSharedPreferences.getInt(contants.id,0));
        name=mSharedPreferences.getString(contants.username,"");
        city=mSharedPreferences.getString(contants.cityname,"");
        EdName.setText(name);
        String url = mSharedPreferences.getString(contants.image,"");
        // An empty stored path shows the logo. Otherwise the relative path is appended to
        // contants.url, so "u/1.png" loads contants.url + "u/1.png".
        if (url.isEmpty()) {
            imageView.setImageResource(R.drawable.logo);
        } else {
            Picasso.get().load(contants.url + url).placeholder(R.drawable.logo).into(imageView);
        }
        progressDialog=new ProgressDialog(this);
        // The dialog is shown before validation, so every branch of updateProfile has to dismiss
        // it.
        BtModify.setOnClickListener(view -> {
            progressDialog.setTitle(getString(R.string.app_name));
            progressDialog.setMessage("جارى التسجيل");
            progressDialog.show();
            updateProfile();
        });
    }
    /**
     * Builds and starts the upload only if checkInput passes. A failed check just closes the
     * dialog and leaves the field errors visible.
     */
    private void updateProfile() {
       if (checkInput()){
           try {
               // Each request gets a fresh random id, which the upload library uses to identify
               // this upload.
               final String uploadId = UUID.randomUUID().toString();
               MultipartUploadRequest multipartUploadRequest= new MultipartUploadRequest(this, uploadId, contants.url + "api/updateprofile")
                       .addParameter("email", email)
                       .addParameter("name", name)
                       .addParameter("phone", phone)
                       .addParameter("password", password1)
                       .addParameter("user_id",userid);
                       multipartUploadRequest.addParameter("city",city);
               // The image part is named "image" and is sent only after a picture has been chosen.
               // Without it, the profile fields are posted alone.
               if (Onefilepath != null && !Onefilepath.isEmpty())
                   multipartUploadRequest.addFileToUpload(Onefilepath, "image");

               // UTF-8 keeps non-ASCII names intact. The library retries up to 10 times before
               // calling onError.
               multipartUploadRequest .setUtf8Charset()
                       .setMaxRetries(10)
                       .setDelegate(new UploadStatusDelegate() {
                           @Override
                           public void onProgress(Context context, UploadInfo uploadInfo) {
                           }

                           @Override
                           public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {

                               Toast.makeText(ModifiyActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                               progressDialog.dismiss();
                           }

                           @Override
                           public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                               try {
                                   progressDialog.dismiss();
                                   // The body is read twice: first as a JSONObject for the boolean
                                   // "message", then through Gson. getBoolean throws JSONException
                                   // when the key is missing or not a boolean, which the catch
                                   // below reports.
                                   final JSONObject jsonObject = new JSONObject(serverResponse.getBodyAsString());
                                   final boolean message = jsonObject.getBoolean("message");
                                   if (message) {
                                       // Gson maps the whole body onto User, and getData()
                                       // supplies the fields written back to preferences.
                                       User user = new Gson().fromJson(serverResponse.getBodyAsString(), User.class);
                                       editor.putString(contants.username,user.getData().getName());
                                       editor.putString(contants.email,user.getData().getEmail());
                                       editor.putString(contants.image,user.getData().getImage());
                                       editor.putString(contants.phone,user.getData().getPhone());
                                       editor.putInt(contants.id,user.getData().getId());
                                       editor.putString(contants.cityname,user.getData().getCityname());
                                       editor.putString(contants.image,user.getData().getImage());
                                       // The values are persisted before navigation, so
                                       // MainActivity reads the updated account.
                                       editor.apply();
                                       editor.commit();
                                       // Moves on to MainActivity only after a successful update.
                                       finishUpdate(String.valueOf(user.getData().getId()));
                                   } else {
                                       // A false "message" leaves the user on this screen with the
                                       // form unchanged.
                                       Toast.makeText(getApplicationContext(), "لم يتم  تعديل البيانات ", Toast.LENGTH_SHORT).show();
                                       progressDialog.dismiss();

                                   }
                               } catch (JSONException e) {
                                   e.printStackTrace();
                                   Toast.makeText(ModifiyActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                               }
                           }

                           // Cancellation takes no action here.
                           @Override
                           public void onCancelled(Context context, UploadInfo uploadInfo) {

                           }
                       }).startUpload();
           }catch (Exception e){
               Toast.makeText(ModifiyActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
               progressDialog.dismiss();
           }
       } else {
           progressDialog.dismiss();
       }
    }

    /**
     * Dismisses the dialog and starts MainActivity without finishing this activity, so it stays on
     * the back stack.
     */
    private void finishUpdate(String id) {
        progressDialog.dismiss();
        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Checks name, password and confirmation in that order and stops at the first empty field,
     * marking only that field. A password is required even when only the name or image changes.
     * Unequal passwords, for example "abc" and "abd", mark both fields.
     */
    private boolean checkInput() {
        if (EdName.getText().toString().isEmpty()){
            EdName.setError(getString(R.string.error));
            return false;
        }
        if (EdPassword.getText().toString().isEmpty()){
            EdPassword.setError(getString(R.string.error));
            return false;
        }
        if (EdPassword2.getText().toString().isEmpty()){
            EdPassword2.setError(getString(R.string.error));
            return false;
        }
        password1=EdPassword.getText().toString();
        password2=EdPassword2.getText().toString();
        if (!password1.equals(password2)){
            EdPassword.setError("كلمة المرور غير متطابقه");
            EdPassword2.setError("كلمة المرور غير متطابقه");
            return false;
        }
        // name takes the edited value only after every check passes, so a failed check keeps the
        // stored name.
        name=EdName.getText().toString();


        return true;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * TargetApi silences lint for calls such as getClipData that need a newer API level than the
     * minimum.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                // Each ClipData item overwrites Onefilepath, so with three items the third item's
                // path is the one kept.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();
                        // The RealPathUtil helper is chosen by SDK level: below 11, from 11 up to
                        // but not including KitKat, and KitKat or later.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                            Onefilepath = RealPathUtil.getRealPathFromURI_BelowAPI11(this, imageUri);
                        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                            Onefilepath = RealPathUtil.getRealPathFromURI_API11to18(this, imageUri);
                        else
                            Onefilepath = RealPathUtil.getRealPathFromURI_API19(this, imageUri);
                        Log.e("file"+Onefilepath,imageUri.toString());
                    }

                } else if (data.getData() != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                        Onefilepath = RealPathUtil.getRealPathFromURI_BelowAPI11(this, data.getData());
                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                        Onefilepath = RealPathUtil.getRealPathFromURI_API11to18(this, data.getData());
                    else
                        Onefilepath = RealPathUtil.getRealPathFromURI_API19(this, data.getData());

                    Log.e("file",Onefilepath);
                }
                // Previews the picked file directly from disk, with the logo as a placeholder
                // while it loads.
                File file = new File(Onefilepath);

                Picasso.get().load(file).placeholder(R.drawable.logo).into(imageView);
            }
          // This sits outside the RESULT_OK check, so it also runs after a cancelled pick and then
          // copies the previous path.
          filePath2=Onefilepath;
        }



    }
}
