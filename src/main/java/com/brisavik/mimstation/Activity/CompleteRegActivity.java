/*
 * Final registration step: it shows the title and policy text for the chosen category, lets the
 * user pick images through the system chooser, and hands the resolved file path back to the screen
 * that opened it. The picker result arrives in onActivityResult. That method turns each content
 * Uri into a file path with the RealPathUtil method that matches the device's API level, and
 * stores the path in Onefilepath. The finish button reads that field, so the user must pick a
 * picture and check the terms radio before the screen closes with result code 100 and the path as
 * an extra.
 */
package com.brisavik.mimstation.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.RealPathUtil;
import com.brisavik.mimstation.Utils.contants;

import java.io.File;

public class CompleteRegActivity extends AppCompatActivity {

    int cat;
    @BindView(R.id.shroot)
    TextView TxtShroot;
    @BindView(R.id.name)
    TextView TxtTitle ;
    @BindView(R.id.radioButtonAccapt)
    RadioButton Radio;
    @BindView(R.id.finish)
    Button BtFinish;
    @BindView(R.id.addImages)
    RelativeLayout addImages;

    /**
     * Stays empty until a picture is resolved, and the finish handler treats empty as no picture
     * chosen.
     */
    private String Onefilepath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_reg);
        ButterKnife.bind(this);

        // The category comes from a static field on RegisterActivity, so it must be set before
        // this screen opens. Values other than 2 or 3 leave the title and policy text unchanged.
        cat = RegisterActivity.catSelecated;
        setShroot(cat);
        // Request code 1 here is the value onActivityResult checks for, and EXTRA_ALLOW_MULTIPLE
        // lets the picker return several items in ClipData instead of a single Uri.
        addImages.setOnClickListener(view -> {

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);

        });

        BtFinish.setOnClickListener(view -> {

            // The checks run in order, terms first and then the image, and each failure shows a
            // toast and keeps the screen open.
            if (Radio.isChecked()) {
                if (Onefilepath.isEmpty()) {
                    Toast.makeText(this, "يجب اختيار الصوره", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent();
                    intent.putExtra(contants.OnefilePath, Onefilepath);
                    // The caller receives 100 rather than RESULT_OK, so it must compare against
                    // that value before reading the path extra.
                    setResult(100, intent);
                    finish();
                }
            } else {
                Toast.makeText(this, "يجب الموافقه على الشروط", Toast.LENGTH_SHORT).show();

            }


        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves Onefilepath as it was, so a path picked earlier still counts
        // for the finish button.
        if (resultCode == RESULT_CANCELED)
            return;
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // With several images, each Uri is resolved in turn into the same field, so only the
            // last item's path remains after the loop; picking three images keeps the third.
            if (data.getClipData() != null) {
                //multible images
                int count = data.getClipData().getItemCount();
                for (int i = 0; i < count; i++) {
                    Uri uri = data.getClipData().getItemAt(i).getUri();

                    // The API level chooses one of three resolvers, and a device on API 21 fails
                    // both checks and uses the API 19 variant.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                        Onefilepath = RealPathUtil.getRealPathFromURI_BelowAPI11(CompleteRegActivity.this, uri);

                        // SDK >= 11 && SDK < 19
                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                        Onefilepath = RealPathUtil.getRealPathFromURI_API11to18(CompleteRegActivity.this, uri);

                        // SDK >= 19 (Android 4.4)
                    else
                        Onefilepath = RealPathUtil.getRealPathFromURI_API19(CompleteRegActivity.this, uri);
                    Log.e("file" + Onefilepath, uri.toString());

                }

            } else if (data.getData() != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                    Onefilepath = RealPathUtil.getRealPathFromURI_BelowAPI11(CompleteRegActivity.this, data.getData());

                    // SDK >= 11 && SDK < 19
                else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    Onefilepath = RealPathUtil.getRealPathFromURI_API11to18(CompleteRegActivity.this, data.getData());

                    // SDK >= 19 (Android 4.4)
                else
                    Onefilepath = RealPathUtil.getRealPathFromURI_API19(CompleteRegActivity.this, data.getData());
                Log.e("file", Onefilepath);


            }


            File file = new File(Onefilepath);


        }
    }

    /**
     * Only 2 and 3 change the screen, and each sets its own title. Both read the policy of the
     * first entry in firstsplachActivity.infos, so that list must hold at least one item or get(0)
     * throws.
     */
    private void setShroot(int cat) {
        if (cat == 3) {
            TxtTitle.setText("تسجيل حساب مندوب");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TxtShroot.setText(firstsplachActivity.infos.get(0).getPolicy());
            } else {
                TxtShroot.setText(firstsplachActivity.infos.get(0).getPolicy());
            }
        } else if (cat == 2) {
            TxtTitle.setText("تسجيل حساب اسره");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                TxtShroot.setText(firstsplachActivity.infos.get(0).getPolicy());
            } else {
                TxtShroot.setText(firstsplachActivity.infos.get(0).getPolicy());
            }
        }
    }


}
