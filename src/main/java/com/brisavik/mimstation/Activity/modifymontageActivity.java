/*
 * Lets the user edit an existing listing. It loads the listing's fields and images from the
 * server, lets the user change the text, category and pictures, and then posts the update as a
 * multipart upload. onCreate wires the views, fills the category spinner from
 * firstsplachActivity.cats and calls getAddData, which fills the form and adds each server image
 * to files. The files list drives the photo RecyclerView and holds both server images (file null)
 * and local picks (server image null). ImagePathes holds only the local paths, so only newly
 * picked pictures are uploaded, while server images are deleted at once through their own request.
 * modifymontage runs checkInput, which copies the field values that SendRequest then sends.
 */
package com.brisavik.mimstation.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.android.volley.Response;
import com.brisavik.mimstation.Adapters.imagesAdapterForImagesformodify;
import com.brisavik.mimstation.Adapters.photosAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.RealPathUtil;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.Utils.screenwithoutAction;
import com.brisavik.mimstation.model.modifyimage;
import com.brisavik.mimstation.model.onemontage.Onemotage;
import com.brisavik.mimstation.volley.delFromImages;
import com.brisavik.mimstation.volley.onemontage;
import com.google.gson.Gson;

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

public class modifymontageActivity extends AppCompatActivity {


    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate, so they are null
     * before that call and again after unbind.
     */
    @BindView(R.id.xEdmontagename)
    EditText Edname ;
    @BindView(R.id.xEdmontageprice)
    EditText Edprice;
    @BindView(R.id.xEdmontagetime)
    EditText Edtime ;
    @BindView(R.id.xEdmontagedetails)
    EditText Eddetalis ;
    @BindView(R.id.xRephotos)
    RecyclerView RcPhotos ;
    @BindView(R.id.xBtaddimage)
    Button BtAddImages ;
    @BindView(R.id.xSpCities)
    Spinner SpCategories ;
    SharedPreferences mSharedPreferences ;
    /**
     * checkInput fills these four from the EditTexts, and only once all four fields are non-empty.
     */
    String name ;
    String price;
    String time ;
    String detalis ;
    String id;
    /**
     * Holds the path most recently resolved in onActivityResult and is overwritten by each pick.
     */
    String Onefilepath;
    private ArrayList<String> list;
    private photosAdapter mPhotosAdapter;
    /**
     * Holds the local file paths to attach to the update, kept in step with the local entries of
     * files. Removal matches by path string, so only the first equal entry goes.
     */
    List<String> ImagePathes;
    ProgressDialog progressDialog;
    /**
     * Category id sent with the update. It stays 0 until the spinner reports a selection, and then
     * it is read from firstsplachActivity.cats at the selected index.
     */
    private Integer category_id = 0;
    @OnClick(R.id.xBtaddimage)
    public void addimage() {
        choosePhotoFromGallary();
    }
    /**
     * Save button: if any field is empty, nothing is sent and the progress dialog is never shown.
     */
    @OnClick(R.id.xBtaddmontage)
    public void modifymontage() {
        if (checkInput()) {
            progressDialog.setTitle(getString(R.string.app_name));
            progressDialog.setMessage("جارى رفع البيانات ");
            progressDialog.setIcon(R.drawable.logo);
            progressDialog.show();

            SendRequest(name, detalis, price, time, ImagePathes);
        }
    }

    /**
     * user_id, item_id and category are read from fields rather than from the arguments. Only the
     * local paths in imagePathes are attached, so server images that were kept are not sent again.
     */
    private void SendRequest(String name, String detalis, String price, String time, List<String> imagePathes) {
        try {
            // A fresh id is made on each call, so each save is a separate upload in the upload
            // service.
            final String uploadId = UUID.randomUUID().toString();
            Log.e("O Tarek", "MultiRequest");
            MultipartUploadRequest request = new MultipartUploadRequest(this, uploadId, contants.url + "api/updateitem")
                    .addParameter("user_id", id)
                    .addParameter("title", name)
                    .addParameter("item_desc", detalis)
                    .addParameter("price", price)
                    .addParameter("duration", time)
                    .addParameter("item_id",montageid)
                    .addParameter("category", category_id.toString());
            // Each file gets its own indexed part name, so three paths become items[0], items[1]
            // and items[2].
            for (int i = 0; i < imagePathes.size(); i++) {
                request.addFileToUpload(imagePathes.get(i), "items[" + String.valueOf(i) + "]");
            }
            UploadNotificationConfig config = new UploadNotificationConfig();
            config.setTitleForAllStatuses("جارى تسجيل الاعلان").setRingToneEnabled(true).setIconForAllStatuses(R.drawable.logo);
            config.getCompleted().autoClear = true;
            // The service retries a failing upload up to five times before onError runs. The
            // delegate callbacks are where the progress dialog closes once the upload has ended.
            request.setUtf8Charset().setMaxRetries(5).setNotificationConfig(config).setDelegate(new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {

                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    Toast.makeText(getApplicationContext(), getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    // The dialog closes before parsing, so a body that cannot be parsed does not
                    // leave it on screen.
                    progressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(serverResponse.getBodyAsString());
                        // The server reports success with a boolean message field. On true the
                        // activity finishes and returns to the previous screen. On false the form
                        // stays open so the user can try again.
                        if (jsonObject.getBoolean("message")) {
                            Toast.makeText(context, "تم تعديل الاعلان بنجاح ", Toast.LENGTH_SHORT).show();
                            finish();
                        } else
                            Toast.makeText(context, "لم يتم تعديل الاعلان ", Toast.LENGTH_SHORT).show();

                    } catch (JSONException e) {
                        // Reached when the body is not JSON or when message is missing or not a
                        // boolean.
                        e.printStackTrace();
                        Toast.makeText(context, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {

                }
            }).startUpload();
        } catch (Exception e) {
            // Catches any exception thrown while building or starting the request, so the dialog
            // shown by modifymontage does not stay open.
            Toast.makeText(getApplicationContext(), getString(R.string.Error), Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

    }

    /**
     * Checks the fields in screen order and stops at the first empty one, so only that field shows
     * an error. Text made only of spaces passes, because only isEmpty is tested.
     */
    private boolean checkInput() {
        if (Edname.getText().toString().isEmpty()) {
            Edname.setError(getString(R.string.error));
            return false;
        }
        if (Edprice.getText().toString().isEmpty()) {
            Edprice.setError(getString(R.string.error));
            return false;
        }
        if (Edtime.getText().toString().isEmpty()) {
            Edtime.setError(getString(R.string.error));
            return false;
        }
        if (Eddetalis.getText().toString().isEmpty()) {
            Eddetalis.setError(getString(R.string.error));
            return false;
        }
        name = Edname.getText().toString();
        price = Edprice.getText().toString();
        time = Edtime.getText().toString();
        detalis = Eddetalis.getText().toString();
        return true;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifiymontage);
        ButterKnife.bind(this);
        // The lists are created before any callback can use them. files must exist before the
        // adapter is built, because the adapter is given this same list instance.
        ImagePathes = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        mSharedPreferences = getSharedPreferences(contants.pref_account, MODE_PRIVATE);
        screenwithoutAction.FullScreen(this);
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        integers = new ArrayList<>();
        // Forces a left-to-right layout on API 17 and above, where setLayoutDirection exists,
        // whatever the device locale is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Spinner entries are built in the same order as firstsplachActivity.cats, so a spinner
        // position is also an index into cats. onItemSelected and getAddData both rely on this.
        list=new ArrayList<>();
        for (int i=0;i<firstsplachActivity.cats.size();i++){
            list.add(firstsplachActivity.cats.get(i).getName());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SpCategories.setAdapter(dataAdapter);
        SpCategories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, picking the third entry sets category_id to cats.get(2).getId().
                category_id= firstsplachActivity.cats.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        files = new ArrayList<>();
        // Tapping a photo opens a dialog whose buttons depend on where the image came from. A
        // server image offers delete or add more pictures. A local image also offers replace.
        imagesAdapterForImages = new imagesAdapterForImagesformodify(this, files, (view, pos) -> {
            if (files.get(pos).getServerImage()!=null){
                new AlertDialog.Builder(modifymontageActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setIcon(R.drawable.logo)
                        .setPositiveButton("مسح الصوره", (dialog, which) -> remove(pos,dialog)).setNegativeButton("اضافة صور جديده", (dialog, which) ->{
                    choosePhotoFromGallary();
                    dialog.dismiss();
                }).show();
            }
            else {
                new AlertDialog.Builder(modifymontageActivity.this)
                        .setTitle(getString(R.string.app_name))
                        .setIcon(R.drawable.logo)
                        .setPositiveButton("مسح الصوره", (dialog, which) -> remove(pos,dialog))
                        .setNegativeButton("تغير الصوره", (dialog, which) -> {
                             // Replace drops the local entry at once and then opens the gallery.
                             // The new pick is appended at the end of the list, not at the old
                             // position.
                             ImagePathes.remove(files.get(pos).getFile().getPath());
                             files.remove(pos);
                             imagesAdapterForImages.notifyDataSetChanged();
                            choosePhotoFromGallary();
                            dialog.dismiss(); })
                        .setNeutralButton("اضافة صور جديده", (dialog, which) ->{
                            choosePhotoFromGallary();
                            dialog.dismiss();
                        })
                        .show();
            }

        });
        RcPhotos.setLayoutManager(layout);
        RcPhotos.setAdapter(imagesAdapterForImages);
        // The user id falls back to 0 when the preference is missing, so it is sent as the string
        // "0".
        id = String.valueOf(mSharedPreferences.getInt(contants.id, 0));
        // The listing id comes from the launching intent under the key motageid. Both getAddData
        // and the update request use it.
        montageid =getIntent().getStringExtra("motageid");
        getAddData();

    }

    // Local images are dropped from the list and from the paths to upload; server images are deleted through the API first.
    private void remove(int pos, DialogInterface dialog) {
        // pos was captured when the dialog opened, and it is used as the index into files both
        // here and in the server callback.
        modifyimage modifyimage=files.get(pos);

        if (modifyimage.getServerImage()==null){
            ImagePathes.remove(modifyimage.getFile().getPath());
            files.remove(pos);
            imagesAdapterForImages.notifyDataSetChanged();
            // Shows the photo list while at least one image remains. Otherwise it hides the list
            // and shows the add-image button.
            if (files.size() > 0) {
                RcPhotos.setVisibility(View.VISIBLE);
                BtAddImages.setVisibility(View.INVISIBLE);
            } else {
                RcPhotos.setVisibility(View.INVISIBLE);
                BtAddImages.setVisibility(View.VISIBLE);
            }
        }
        else {
            // A server image leaves the list only after the server answers with message true. On
            // false the dialog closes and the image stays. A JSON error leaves both the dialog and
            // the image in place.
            delFromImages delFromImages=new delFromImages(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject =new JSONObject(response);
                        if (jsonObject.getBoolean("message")){
                            files.remove(pos);
                            imagesAdapterForImages.notifyDataSetChanged();
                            if (files.size() > 0) {
                                RcPhotos.setVisibility(View.VISIBLE);
                                BtAddImages.setVisibility(View.INVISIBLE);
                            } else {
                                RcPhotos.setVisibility(View.INVISIBLE);
                                BtAddImages.setVisibility(View.VISIBLE);
                            }
                            dialog.dismiss();

                        }else
                        {
                        dialog.dismiss();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },modifyimage.getServerImage().getId().toString());
            // The delete request runs asynchronously on the queue from Initializer.queue, so the
            // list changes only when onResponse runs.
            Initializer.queue(this).add(delFromImages);
        }
    }

    List<Integer> integers;
    /**
     * Public and taking a View, which matches the signature the layout's onClick attribute needs.
     * It only triggers the normal back navigation.
     */
    public void back2(View view) {

        onBackPressed();

    }

    private String montageid;
    imagesAdapterForImagesformodify imagesAdapterForImages;
    /**
     * The entries the adapter shows: server images from getAddData come first, and local picks are
     * appended after them as they are chosen.
     */
    List<modifyimage> files;

    /**
     * Fetches the listing by montageid. Only when message is true does it fill the form, select
     * the category and append the server images, so on false the form stays empty.
     */
    private void getAddData() {


        onemontage onemontage = new onemontage(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("message")) {
                        Onemotage onemotage = new Gson().fromJson(response, Onemotage.class);
                        Edname.setText(onemotage.getData().getTitle());
                        Eddetalis.setText(onemotage.getData().getItemDesc());
                        Edprice.setText(onemotage.getData().getPrice().toString());
                        Edtime.setText(onemotage.getData().getDuration());
                        String category=onemotage.getData().getCategory();
                        // position stays -1 when no category id matches, and the last match wins
                        // if several do. The ids are compared as strings because the listing's
                        // category is a string, so "5" matches an entry whose getId() is 5.
                        int position= -1;
                        for (int i=0;i<firstsplachActivity.cats.size();i++)
                            if (firstsplachActivity.cats.get(i).getId().toString().equals(category)) position=i;
                        SpCategories.setSelection(position);

                        if (onemotage.getData().getImages().size()>0) {
                            for (int i = 0; i < onemotage.getData().getImages().size(); i++)
                                files.add(new modifyimage(null,onemotage.getData().getImages().get(i)));
                        }
                        imagesAdapterForImages.notifyDataSetChanged();
                        if (files.size()>0) {
                            RcPhotos.setVisibility(View.VISIBLE);
                            BtAddImages.setVisibility(View.INVISIBLE);
                        }else {
                            RcPhotos.setVisibility(View.INVISIBLE);
                            BtAddImages.setVisibility(View.VISIBLE);

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, montageid);
        Initializer.queue(this).add(onemontage);

    }
    /**
     * Opens a chooser for images with multiple selection allowed. The result comes back to
     * onActivityResult under request code 1.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(galleryIntent,
                "Select Picture"), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, before data, which may then be null, is touched.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // A multiple selection arrives as ClipData, and a single pick arrives through
                // getData. ClipData is checked first, so a multi-pick result is never read as a
                // single pick.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        Uri content = data.getClipData().getItemAt(i).getUri();
                        // Picks the RealPathUtil helper by API level: below 11, from 11 to 18, and
                        // 19 and above.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                            Onefilepath = RealPathUtil.getRealPathFromURI_BelowAPI11(this, content);

                            // SDK 11 to 18
                        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                            Onefilepath = RealPathUtil.getRealPathFromURI_API11to18(this, content);

                            // SDK 19 (Android 4.4) and above
                        else
                            Onefilepath = RealPathUtil.getRealPathFromURI_API19(this, content);
                        // Each path goes both into the upload list and into the display list. An
                        // entry with a File and a null server image is treated as local by remove
                        // and by the tap dialog.
                        ImagePathes.add(Onefilepath);
                        File file=new File(Onefilepath);
                        files.add(new modifyimage(file,null));
                        // Adding can only make the list longer, so this branch only ever shows the
                        // photo list.
                        if (files.size()>0) {
                            RcPhotos.setVisibility(View.VISIBLE);
                            BtAddImages.setVisibility(View.INVISIBLE);
                        }
                        imagesAdapterForImages.notifyDataSetChanged();
                        Log.e("file" + Onefilepath, content.toString());

                    }
                } else if (data.getData() != null) {


                    // The single-image branch resolves the path and adds the entry in the same way
                    // as each item of a multiple selection.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                        Onefilepath = RealPathUtil.getRealPathFromURI_BelowAPI11(this, data.getData());

                        // SDK 11 to 18
                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                        Onefilepath = RealPathUtil.getRealPathFromURI_API11to18(this, data.getData());

                        // SDK 19 (Android 4.4) and above
                    else
                        Onefilepath = RealPathUtil.getRealPathFromURI_API19(this, data.getData());
                    ImagePathes.add(Onefilepath);
                    File file=new File(Onefilepath);
                    files.add(new modifyimage(file,null));
                    if (files.size()>0) {
                        RcPhotos.setVisibility(View.VISIBLE);
                        BtAddImages.setVisibility(View.INVISIBLE);
                    }
                    imagesAdapterForImages.notifyDataSetChanged();
                }
            }
        }

    }

    }
