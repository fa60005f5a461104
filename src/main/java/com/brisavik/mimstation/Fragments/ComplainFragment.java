/*
 * Lets the signed-in user type a complaint and send it to the server's makecomplain endpoint as a
 * multipart upload, with a progress dialog shown until a reply comes back. onCreateView binds the
 * views, reads the stored user id and creates the dialog. onViewCreated wires the send button,
 * which checks the text and then calls submit. submit sends the text and the user id; its delegate
 * dismisses the dialog, reports the outcome by toast and clears the input on success. A second
 * button puts pre_ComplainFragment in the container and adds it to the back stack.
 */
package com.brisavik.mimstation.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;

import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainFragment extends Fragment {

    /**
     * Set by ComplainFragment_ViewBinding when ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.EdComplain)
    EditText EdComplain;
    @BindView(R.id.BtSend)
    Button BtComplain;

    /**
     * Created in onCreateView, shown when a complaint is sent, and dismissed by the upload
     * delegate on error or completion.
     */
    ProgressDialog mProgressDialog;

    SharedPreferences mSharedPreferences;


    /**
     * Holds the text of the last complaint passed to submit.
     */
    String complian;
    /**
     * User id from the account preferences; it is 0 when none is stored, and that 0 is then sent
     * as user_id.
     */
    int id;
    public ComplainFragment() {
        // Required empty public constructor
    }

    public static ComplainFragment newInstance() {

        return new ComplainFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_complain, container, false);
        // Must run after inflation so the bound fields are set before onViewCreated uses them.
        ButterKnife.bind(this,view);
        mSharedPreferences=getActivity().getSharedPreferences(contants.pref_account,Context.MODE_PRIVATE);
        id=mSharedPreferences.getInt(contants.id,0);

        mProgressDialog=new ProgressDialog(getContext());


        return view;
    }





    /**
     * Replaces the fragment in R.id.container and adds the change to the back stack, so Back
     * returns to the complaint form.
     */
    @OnClick(R.id.BtShow)
    public void go(){
        pre_ComplainFragment pre_complainFragment=pre_ComplainFragment.newInstance();

        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, pre_complainFragment, "findThisFragment")
                .addToBackStack(null).commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        BtComplain.setOnClickListener((View v) -> {



            // Empty text blocks the send: the field shows an error and no request is made.
            if (EdComplain.getText().toString().isEmpty()) {
                EdComplain.setError("ادخل الشكوه اولا");
            } else {

                mProgressDialog.setTitle(getString(R.string.app_name));

                mProgressDialog.setMessage("جارى ارسال الشكوه او الاستفسار !");
                mProgressDialog.show();

                complian = EdComplain.getText().toString();

                  submit(complian);



            }
        });





    }
    private void submit(String complain) {
       try {
           // A random id lets the upload service track this request apart from any other upload.
           final String uploadId = UUID.randomUUID().toString();
           Log.e("O Sami", "MultiRequest");
           // Both values go as multipart form fields; the int id is turned into a string, so 0
           // becomes "0".
           MultipartUploadRequest request = new MultipartUploadRequest(getActivity(), uploadId, contants.url + "api/makecomplain")
                   .addParameter("complain", complain)
                   .addParameter("user_id", String.valueOf(id));
           UploadNotificationConfig config = new UploadNotificationConfig();
           // The notification for a finished upload is removed on its own.
           config.getCompleted().autoClear = true;
           request.setNotificationConfig(config);
           // UTF-8 lets non-ASCII text reach the server intact, and the request is retried up to 2
           // times before onError is called.
           request.setUtf8Charset().setMaxRetries(2).setDelegate(new UploadStatusDelegate() {


               @Override
               public void onProgress(Context context, UploadInfo uploadInfo) {


               }

               @Override
               public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {


                   // The error path dismisses the dialog and shows the failure toast.
                   Toast.makeText(context, "هذا الحساب غير مسجل لدينا", Toast.LENGTH_SHORT).show();
                   mProgressDialog.dismiss();


               }

               @Override
               public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {

                   mProgressDialog.dismiss();
                   try {
                       // The body must be JSON with a boolean "message"; if it isn't,
                       // JSONException is caught below and no toast appears, though the dialog is
                       // already dismissed.
                       JSONObject jsonObject = new JSONObject(serverResponse.getBodyAsString());

                       if (jsonObject.getBoolean("message")) {


                           Toast.makeText(context, "تم ارسال الشكوه بنجاح", Toast.LENGTH_SHORT).show();
                           // The input is cleared only on success, so a failed send keeps the text
                           // for another try.
                           EdComplain.setText("");

                       } else {


                           Toast.makeText(context, "هذا الحساب غير مسجل لدينا", Toast.LENGTH_SHORT).show();
                       }

                   } catch (JSONException e) {
                       e.printStackTrace();

                   }

               }

               @Override
               public void onCancelled(Context context, UploadInfo uploadInfo) {


               }
           }).startUpload();

       }catch (Exception e){}
    }

    private void preparedata() {}
}
