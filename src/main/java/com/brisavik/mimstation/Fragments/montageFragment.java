/*
 * Shows one item's full page and lets the user act on it. onCreate reads the item id from the
 * arguments, and onCreateView finds the views and reads the user id from shared preferences.
 * onViewCreated wires the buttons, sets up the comment list and slider, and starts getdata.
 * getdata fills the screen from the parsed response and stores the price and owner id that the
 * add-to-cart handler later sends. The comment list and the slider's URL list are single instances
 * shared with their adapters, so later additions appear after a notify call.
 */
package com.brisavik.mimstation.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Activity.CartActivity;
import com.brisavik.mimstation.Activity.LoginActivity;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Adapters.CommentsItemsAdapter;
import com.brisavik.mimstation.Adapters.SliderAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.RateDialogClass;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.onemontage.Comment;
import com.brisavik.mimstation.model.onemontage.Data;
import com.brisavik.mimstation.model.onemontage.Image;
import com.brisavik.mimstation.model.onemontage.Onemotage;
import com.brisavik.mimstation.volley.addToCart;
import com.brisavik.mimstation.volley.makefavourite;
import com.brisavik.mimstation.volley.onemontage;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Fields set by findViewById are assigned in onCreateView, while the ButterKnife fields are filled
 * by the bind call there; each is non-null only while the view exists.
 */
public class montageFragment extends Fragment {
    Button addTocart;

    HtmlTextView TxtDetails;
    TextView TxtPrice;
    ImageView imageViewlike;

    TextView TxtFamName;
    TextView TxtTime;
    TextView TxtPlace;
    TextView TxtFinishedIn;
    RatingBar ratingBar;

    EditText editText;


    /**
     * Item id taken from the arguments and sent with the favourite, cart, comment and rating
     * requests.
     */
    public String itemid;
    /**
     * Owner id of the item, set from the loaded data in getdata; it holds no value until that
     * response arrives.
     */
    public String famid;


    /**
     * Current user id from shared preferences as text; when no id is stored it becomes "0".
     */
    private String id;
    SharedPreferences mSharedPreferences;

    Data itemData;
    @BindView(R.id.commentRecycler)
    RecyclerView recyclerView;
    private CommentsItemsAdapter commentadapter;

    List<Comment> comments;
    /**
     * Unit price copied from the loaded item; it holds 0 until getdata succeeds, so the cart total
     * uses 0 before then.
     */
    int price;


    /**
     * Puts the item id in the arguments bundle, so it survives the fragment being recreated;
     * onCreate reads it back under the same key.
     */
    public static montageFragment newInstance(String itemid) {
        montageFragment fragment = new montageFragment();
        Bundle args = new Bundle();
        args.putString("itemid", itemid);
        fragment.setArguments(args);
        return fragment;
    }

    ProgressDialog progressDialog;
    /**
     * Image id to full image URL, filled alongside urlmaps2 and imageUrls for each loaded image.
     */
    HashMap<String, String> url_maps;
    List<String> urlmaps2;

    ViewPager viewPager;
    TabLayout indicator;
    SliderAdapter mSliderAdapter;
    /**
     * Three colors passed to SliderAdapter together with imageUrls.
     */
    List<Integer> color;
    /**
     * Same list instance held by mSliderAdapter, so getdata appends to it and calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    List<String> imageUrls;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be created through newInstance; without arguments, getArguments()
        // returns null and this line throws.
        itemid = getArguments().getString("itemid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_montage, container, false);

        // Sets MainActivity's static back flag and hides its bottom bar while this screen is
        // shown.
        MainActivity.back = true;
        MainActivity.bottomBar.setVisibility(View.INVISIBLE);



        urlmaps2 = new ArrayList<>();

        progressDialog = new ProgressDialog(getContext());

        TxtDetails = rootView.findViewById(R.id.txtdetalis);

        TxtPrice = rootView.findViewById(R.id.Txtmontageprice);

        imageViewlike = rootView.findViewById(R.id.Imlike);

        TxtFamName = rootView.findViewById(R.id.Txtmontagefamname);
        TxtTime = rootView.findViewById(R.id.Txtmontagefamtime);
        TxtPlace = rootView.findViewById(R.id.Txtmontagefamplace);

        ratingBar = rootView.findViewById(R.id.rating);

        TxtFinishedIn = rootView.findViewById(R.id.Txtmontagetime);

        editText = rootView.findViewById(R.id.number);

        addTocart = rootView.findViewById(R.id.Btaddtocart);

        mSharedPreferences = getActivity().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        // Must run before onViewCreated, because the like, cart and rate handlers send this id.
        id = String.valueOf(mSharedPreferences.getInt(contants.id, 0));

        viewPager = rootView.findViewById(R.id.viewPager);
        indicator = rootView.findViewById(R.id.indicator);


        color = new ArrayList<>();
        color.add(Color.RED);
        color.add(Color.GREEN);
        color.add(Color.BLUE);

        imageUrls = new ArrayList<>();


        // Fills recyclerView, EdComment and Imsend and wires the rate button to rate();
        // onViewCreated relies on these, so it must come before.
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        url_maps = new HashMap<>();

        // Switches to the filled heart at once and ignores the server's reply, so the icon changes
        // whatever the outcome.
        imageViewlike.setOnClickListener((View v) -> {
            Picasso.get().load(R.drawable.herrt1).into((ImageView) v);
            // ask the api to add the item to favourites
            makefavourite request = new makefavourite(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    //do nothing from response
                }
            }, id, itemid);

            Initializer.queue(getActivity()).add(request);
        });



        addTocart.setOnClickListener((View v) -> {
            // An empty quantity puts an error on the field and sends nothing.
            if (!editText.getText().toString().isEmpty()) {
                // Quantity times unit price, e.g. "3" with price 150 gives 450.0, sent as "450.0";
                // text that is not a number makes parseDouble throw.
                Double Total = Double.parseDouble(editText.getText().toString()) * price;
                // Sends the user id, item id, quantity text, total, owner id and "3". A true
                // "message" opens the cart; false or unparsable JSON shows a toast.
                addToCart request = new addToCart(response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("message")) {
                            startActivity(new Intent(getActivity(), CartActivity.class));
                        } else {
                            Toast.makeText(getContext(), "موجود بالفعل فى السله", Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        Toast.makeText(getContext(), "حدث خطأ", Toast.LENGTH_SHORT).show();
                    }
                }, id, itemid, editText.getText().toString(), Total.toString(), famid, "3");


                Initializer.queue(getContext()).add(request);
            } else {
                editText.setError("حدد الكمية");
            }
        });

        // This one list is shared with commentadapter; getdata and SendComment append to it in
        // place.
        comments = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        commentadapter = new CommentsItemsAdapter(getContext(), comments);
        recyclerView.setAdapter(commentadapter);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Get Data And Set it here
        getdata();

        // An empty comment sets an error on the field. A stored username counts as logged in;
        // without one, the login screen opens and this activity finishes.
        Imsend.setOnClickListener((View v) -> {
            if (EdComment.getText().toString().isEmpty()) {
                EdComment.setError("ادخل التعليق هنا");
            } else {
                String comment = EdComment.getText().toString();
                if (mSharedPreferences.contains(contants.username)) {
                    String userid = String.valueOf(mSharedPreferences.getInt(contants.id, 0));
                    String usename = mSharedPreferences.getString(contants.username, "");
                    String userimage = mSharedPreferences.getString(contants.image, "");

                    progressDialog.setIcon(R.drawable.logo);
                    progressDialog.setTitle(getString(R.string.app_name));
                    progressDialog.setMessage("جارى التحميل");
                    progressDialog.show();
                    // Clears the field only after its text is already captured in comment.
                    EdComment.setText("");
                    SendComment(comment, userid, usename, userimage, itemid);

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    getActivity().finish();
                }
            }


        });


        // Runs after getdata has queued its request; Volley delivers the response later on the
        // main thread, so the adapter exists when getdata uses it.
        mSliderAdapter = new SliderAdapter(getContext(), color, imageUrls);
        viewPager.setAdapter(mSliderAdapter);
        indicator.setupWithViewPager(viewPager, true);

    }

    /**
     * Shows the progress dialog and requests the item; every branch of the response dismisses the
     * dialog.
     */
    private void getdata() {
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage("جارى التحميل");
        progressDialog.show();
        onemontage request = new onemontage(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The screen is filled only when "message" is true; otherwise the dialog just
                    // closes.
                    if (jsonObject.getBoolean("message")) {
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        Onemotage onemotage = gson.fromJson(response, Onemotage.class);
                        itemData = onemotage.getData();

                        // Each image path gets contants.url prefixed and is added to all three
                        // collections; only imageUrls feeds the slider.
                        for (Image item : itemData.getImages()) {
                            url_maps.put(item.getId().toString(), contants.url + item.getImage());
                            urlmaps2.add(contants.url + item.getImage());
                            imageUrls.add(contants.url + item.getImage());
                        }
                        mSliderAdapter.notifyDataSetChanged();
                        TxtDetails.setHtml(itemData.getItemDesc(),
                                new HtmlResImageGetter(TxtDetails));
                        TxtPrice.setText(itemData.getPrice().toString());

                        TxtFamName.setText(itemData.getUsername());
                        TxtFinishedIn.setText("لم يتم التحديد");
                        TxtTime.setText(itemData.getCreatedAt());
                        // The rate goes through its string form to a float, e.g. 4 becomes "4" and
                        // then 4.0f.
                        ratingBar.setRating(Float.parseFloat(String.valueOf(itemData.getRate())));
                        // Display only: the user can't change it here, and rating goes through
                        // rate().
                        ratingBar.setIsIndicator(true);
                        ratingBar.getProgressDrawable().setColorFilter(Color.parseColor("#f3ca68"), PorterDuff.Mode.SRC_IN);
                        TxtPlace.setText(itemData.getCity());

                        // Stored for the add-to-cart handler, which sends both.
                        price = itemData.getPrice();

                        famid = itemData.getUserId().toString();

                        // The comment list may be absent from the response, so it is added only
                        // when present.
                        if (itemData.getComments() != null) {
                            comments.addAll(itemData.getComments());
                            commentadapter.notifyDataSetChanged();
                        }

                        setupsilders();
                    } else {
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "حدث خطأ", Toast.LENGTH_SHORT).show();
                }
            }
        }, itemid);

        Initializer.queue(getActivity()).add(request);
    }

    private void setupsilders() {

    }

    // Send Comment

    @BindView(R.id.EdComment)
    EditText EdComment;
    @BindView(R.id.Send)
    ImageView Imsend;


    /**
     * Posts the comment as a multipart upload with five text fields under a random upload id. It
     * uses UTF-8, up to 10 retries and a completion notification that clears itself. The delegate
     * dismisses the dialog on error or completion.
     */
    private void SendComment(String comment, String userid, String usename, String userimage, String itemid) {
        try {
            String uploadId = UUID.randomUUID().toString();
            MultipartUploadRequest request;
            Log.e("Sample Dev", "MultiRequest");
            request = new MultipartUploadRequest(getContext(), uploadId, contants.url + "api/addcomment")
                    .addParameter("user_id", userid)
                    .addParameter("item_id", itemid)
                    .addParameter("comment", comment)
                    .addParameter("name", usename)
                    .addParameter("image", userimage);


            UploadNotificationConfig notificationConfig = new UploadNotificationConfig();
            notificationConfig.getCompleted().autoClear = true;
            request.setNotificationConfig(notificationConfig);


            request.setUtf8Charset().setMaxRetries(10);
            request.setDelegate(new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {

                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                    Toast.makeText(getContext(), getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse response) {
                    progressDialog.dismiss();

                    try {
                        JSONObject jsonObject = new JSONObject(response.getBodyAsString());
                        if (jsonObject.getBoolean("message")) {
                            // When the server reports success, the comment is added to the local
                            // list instead of reloading the item, so it shows without another
                            // request.
                            comments.add(new Comment(usename, userimage, comment, "0"));
                            commentadapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, "حدث خطأ حاول مره اخرى ", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {


                }
            }).startUpload();

        } catch (Exception exc) {

        }


    }

    /**
     * Called through the binding's click listener on Btaddrate; it opens the rating dialog with
     * the stored user id and this item id.
     */
    @OnClick(R.id.Btaddrate)
    public void rate() {

        RateDialogClass dialog = new RateDialogClass(getActivity(), String.valueOf(mSharedPreferences.getInt(contants.id,0)), itemid);
        dialog.show();
    }

}
