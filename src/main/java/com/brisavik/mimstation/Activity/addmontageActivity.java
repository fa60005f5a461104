/*
 * Collects an item listing (name, price, duration, details, a category from a spinner and gallery
 * images) and uploads it as one multipart request. The user id is read from private shared
 * preferences in onCreate, and the images chosen in onActivityResult are kept in two parallel
 * lists: ImagePathes feeds the upload and files feeds the on-screen adapter. The same index must
 * mean the same image in both, so every add and remove touches both lists. On submit, checkInput
 * validates the form and copies the texts into fields, addmontage shows the progress dialog, and
 * SendRequest hands the work to the upload service. The service's delegate later closes the dialog
 * and, on a true server flag, finishes the activity.
 */
package com.brisavik.mimstation.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavik.mimstation.Adapters.imagesAdapterForImages;
import com.brisavik.mimstation.Adapters.photosAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.RealPathUtil;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.Utils.screenwithoutAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class addmontageActivity extends AppCompatActivity {

    @BindView(R.id.Edmontagename)
    EditText Edname;
    @BindView(R.id.Edmontageprice)
    EditText Edprice;
    @BindView(R.id.Edmontagetime)
    EditText Edtime;
    @BindView(R.id.Edmontagedetails)
    EditText Eddetalis;
    @BindView(R.id.Rephotos)
    RecyclerView RcPhotos;
    @BindView(R.id.Btaddimage)
    Button BtAddImages;
    @BindView(R.id.SpCities)
    Spinner SpCategories;
    /**
     * Local file paths sent with the upload, one per image, in the same order as files.
     */
    List<String> ImagePathes;
    private ArrayList<String> list;
    private photosAdapter mPhotosAdapter;
    /**
     * Stays 0 until the spinner reports a selection; it is sent as its decimal string.
     */
    private Integer category_id = 0;
    imagesAdapterForImages imagesAdapterForImages;
    /**
     * Images shown by imagesAdapterForImages; index i here matches index i in ImagePathes.
     */
    List<File> files;
    List<Integer> integers;
    SharedPreferences mSharedPreferences;
    ProgressDialog progressDialog;
    /**
     * User id read in onCreate; getInt's default makes it "0" when no id is stored.
     */
    String id;




    @OnClick(R.id.Btaddimage)
    public void addimage(){
        choosePhotoFromGallary();
    }
    /**
     * checkInput must run first because it fills name, detalis, price and time, which are passed
     * on here.
     */
    @OnClick(R.id.Btaddmontage)
    public void addmontage(){
        if(checkInput()){
            progressDialog.setTitle(getString(R.string.app_name));
            progressDialog.setMessage("جارى رفع البيانات ");
            progressDialog.setIcon(R.drawable.logo);
            progressDialog.show();
            SendRequest(name,detalis,price,time,ImagePathes);
        }

    }


    /**
     * Filled only by checkInput and read by addmontage.
     */
    String name,detalis,price,time;
    /**
     * Posts the user id, the four form texts and category_id as text parameters, then attaches
     * each image path as a file part. Callbacks arrive through the delegate below, so the dialog
     * is dismissed there and not when this method returns.
     */
    private void  SendRequest(String name,String detalis,String price,String time,List<String> images) {
        try {
            // A fresh random id per call, so a second submit starts a separate upload.
            String uploadId = UUID.randomUUID().toString();
            Log.e("O Sample", "MultiRequest");
            MultipartUploadRequest request = new MultipartUploadRequest(this, uploadId, contants.url + "api/saveitem")
                    .addParameter("user_id", id)
                    .addParameter("title", name)
                    .addParameter("item_desc", detalis)
                    .addParameter("price", price)
                    .addParameter("duration", time)
                    .addParameter("category", category_id.toString());
            // File parts are named by position, e.g. two images become items[0] and items[1]. With
            // an empty list, no file part is added.
            for (int i = 0; i < images.size(); i++) {
                request.addFileToUpload(images.get(i), "items[" + String.valueOf(i) + "]");
            }

            UploadNotificationConfig config = new UploadNotificationConfig();
            config.setTitleForAllStatuses("جارى تسجيل الاعلان");
            config.setRingToneEnabled(true);
            config.setIconForAllStatuses(R.drawable.logo);
            // Removes the notification by itself once the upload completes.
            config.getCompleted().autoClear = true;
            // UTF-8 lets the non-ASCII form text pass intact, and the library retries the request
            // up to 5 times before reporting an error.
            request.setUtf8Charset()
                    .setMaxRetries(5)
                    .setNotificationConfig(config)
                    .setDelegate(new UploadStatusDelegate() {
                        @Override
                        public void onProgress(final Context context, UploadInfo uploadInfo) {


                        }

                        @Override
                        public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                            Toast.makeText(getApplicationContext(), getString(R.string.Error), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onCompleted(final Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                            progressDialog.dismiss();


                            try {
                                JSONObject jsonObject = new JSONObject(serverResponse.getBodyAsString());
                                boolean flag = jsonObject.getBoolean("message");
                                if (flag) {
                                    Toast.makeText(context, "تم اضافة الاعلان بنجاح ", Toast.LENGTH_SHORT).show();


                                    finish();


                                } else {
                                    Toast.makeText(context, "لم يتم اضافة الاعلان ", Toast.LENGTH_SHORT).show();

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onCancelled(Context context, UploadInfo uploadInfo) {


                        }


                    })
                    .startUpload();
        } catch (Exception exc) {
            // Covers exceptions thrown while building or starting the request, which would
            // otherwise leave the dialog from addmontage open.
            Toast.makeText(getApplicationContext(), getString(R.string.Error), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }




    /**
     * Checks name, price, time, then details, and stops at the first empty one, marking only that
     * field. Text made only of spaces passes, because the text is not trimmed. The number of
     * images is not checked. Only when all four pass are the texts copied into the fields.
     */
    private boolean checkInput() {
        if(Edname.getText().toString().isEmpty()){
            Edname.setError(getString(R.string.error));
            return false;
        }
        if(Edprice.getText().toString().isEmpty()){
            Edprice.setError(getString(R.string.error));
            return false;
        }
        if(Edtime.getText().toString().isEmpty()){
            Edtime.setError(getString(R.string.error));
            return false;
        }
        if(Eddetalis.getText().toString().isEmpty()){
            Eddetalis.setError(getString(R.string.error));
            return false;
        }
        name=Edname.getText().toString();
        price=Edprice.getText().toString();
        time=Edtime.getText().toString();
        detalis=Eddetalis.getText().toString();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(R.layout.addmontage);
        ButterKnife.bind(this);
        ImagePathes =new ArrayList<>();
        // Created here, before any click can reach addmontage or the upload callbacks, all of
        // which use it.
        progressDialog = new ProgressDialog(this);
        mSharedPreferences = getSharedPreferences(contants.pref_account, MODE_PRIVATE);

        screenwithoutAction.FullScreen(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL , false);
        integers = new ArrayList<>();
        // setLayoutDirection exists only from API 17, hence the guard; the decor view is forced
        // left-to-right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        list = new ArrayList<>();
        // Labels are taken from cats in order, so a spinner position is also an index into cats.
        for (int i = 0; i< firstsplachActivity.cats.size(); i++) {
            list.add(firstsplachActivity.cats.get(i).getName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SpCategories.setAdapter(arrayAdapter);
        SpCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps back to the same cats entry, whose id is sent as the category.
                category_id = firstsplachActivity.cats.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        files=new ArrayList<>();
        // Tapping an image opens a dialog with three choices: delete it, replace it, or add more.
        imagesAdapterForImages=new imagesAdapterForImages(this, files, (view1, position) -> {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setIcon(R.drawable.logo)
                    .setPositiveButton("مسح الصوره", (dialogInterface, i) -> {
                       files.remove(position);
                        // keep the upload paths in step with the shown images
                        ImagePathes.remove(position);
                        imagesAdapterForImages.notifyDataSetChanged();
                        // Once no images remain, the list is hidden and the add button is shown
                        // again.
                        if (files.size()> 0) {
                            RcPhotos.setVisibility(View.VISIBLE);
                            BtAddImages.setVisibility(View.INVISIBLE);
                        } else {
                            RcPhotos.setVisibility(View.INVISIBLE);
                            BtAddImages.setVisibility(View.VISIBLE);
                        }

                        dialogInterface.dismiss();
                    }).setNegativeButton("تغير الصوره", (dialogInterface, i) -> {
                  // Replacing removes the image now and opens the picker. The new pick is appended
                  // at the end, not at the old position. If the picker is cancelled, the image
                  // stays removed.
                  files.remove(position);
                ImagePathes.remove(position);
                imagesAdapterForImages.notifyDataSetChanged();
                choosePhotoFromGallary();
                dialogInterface.dismiss();
            }).setNeutralButton("اضافة صور جديده", (dialogInterface, i) -> {

                // Keeps the current images; new picks are appended after them.
                choosePhotoFromGallary();
                dialogInterface.dismiss();

            }).show();

        });
        RcPhotos.setLayoutManager(linearLayoutManager);
        RcPhotos.setAdapter(imagesAdapterForImages);
        id=String.valueOf(mSharedPreferences.getInt(contants.id
                ,0));
    }


    public void back2(View view) {
        onBackPressed();
    }




    //get image from gallery
    public void choosePhotoFromGallary() {
        // GET_CONTENT for any image type, allowing several picks at once; request code 1 is the
        // one onActivityResult handles.
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");

        //support multiple image selection
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), 1);
    }

    /**
     * The most recently resolved path, overwritten on each picked image.
     */
    String Onefilepath;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both lists unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount(); //evaluate the count before the for loop --- otherwise, the count is evaluated every loop.
                    for (int i = 0; i < count; i++) {
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();
                        // The helper is chosen by API level: below 11, 11 through 18, or 19 and
                        // above.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                            Onefilepath = RealPathUtil.getRealPathFromURI_BelowAPI11(this,imageUri);

                            // SDK 11 to 18
                        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                            Onefilepath = RealPathUtil.getRealPathFromURI_API11to18(this, imageUri);

                            // SDK 19 (Android 4.4) and above
                        else
                            Onefilepath = RealPathUtil.getRealPathFromURI_API19(this, imageUri);
                        ImagePathes.add(Onefilepath);

                        File file=new File(Onefilepath);
                       files.add(file);
                        // Shows the thumbnail list and hides the add button once at least one
                        // image is present.
                        if (files.size()> 0) {
                            RcPhotos.setVisibility(View.VISIBLE);
                            BtAddImages.setVisibility(View.INVISIBLE);
                        }
                        imagesAdapterForImages.notifyDataSetChanged();
                        Log.e("file"+Onefilepath, imageUri.toString());
                    }
                } else if (data.getData() != null) {
                    // Single-image result, resolved with the same API-level choice as above.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                        Onefilepath = RealPathUtil.getRealPathFromURI_BelowAPI11(this,data.getData());

                        // SDK 11 to 18
                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                        Onefilepath = RealPathUtil.getRealPathFromURI_API11to18(this, data.getData());

                        // SDK 19 (Android 4.4) and above
                    else
                        Onefilepath = RealPathUtil.getRealPathFromURI_API19(this, data.getData());
                    ImagePathes.add(Onefilepath);
                   File file=new File(Onefilepath);

                    files.add(file);
                    if (files.size()> 0) {
                        RcPhotos.setVisibility(View.VISIBLE);
                        BtAddImages.setVisibility(View.INVISIBLE);
                    } else {
                        RcPhotos.setVisibility(View.INVISIBLE);
                        BtAddImages.setVisibility(View.VISIBLE);
                    }
                    imagesAdapterForImages.notifyDataSetChanged();
                }
            }
        }
    }


    }
