/*
 * Shows the items of one family, picked by the id given to newInstance, as a list under a header
 * of title, subtitle and place. onCreate reads the id from the arguments and onCreateView finds
 * the views. onViewCreated then sets up the back button, the list adapter with its click handling
 * and the place link, and starts the single load. The load shows a progress dialog and sends one
 * Volley request with the id. On success it turns each reply entry into a montage in the shared
 * list and fills the header from the first entry.
 */
package com.brisavik.mimstation.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Activity.MainActivity;
import com.brisavik.mimstation.Activity.RegisterActivity;
import com.brisavik.mimstation.Activity.familyplace;
import com.brisavik.mimstation.Adapters.HomesAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.MyItems.Datum;
import com.brisavik.mimstation.model.MyItems.Myitems;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.myitems;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneFamilyFragment extends Fragment {
    RecyclerView RecyclerMontagat;
    TextView  TxtTitle,TxtSubTitle,TxtPlace;
    HomesAdapter homesAdapter;
    /**
     * Shared with homesAdapter and read by both click handlers. Only loadData fills it, so a tap
     * on the place before the reply arrives finds it empty.
     */
    List<montage>montages;
    /** The family's id, read from the arguments that newInstance gives each instance. */
    String id;
    ProgressDialog progressDialog;
    SharedPreferences mSharedPreferences;
    private ImageView back;
    TextView Txt;


    /**
     * Stores the id in the fragment's arguments, so the request made in onViewCreated uses it.
     */
    public static OneFamilyFragment newInstance(String id) {
        OneFamilyFragment fragment = new OneFamilyFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // getArguments is null when the fragment was made without newInstance, so it must be
        // created through that factory.
        id = getArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_one_family, container, false);
        RecyclerMontagat = root.findViewById(R.id.ReOneFamil);
        montages = new ArrayList<>();
        TxtTitle = root.findViewById(R.id.TxtOneFamilyTitle);
        TxtSubTitle = root.findViewById(R.id.TxtOneFamilySubTitle);
        TxtPlace = root.findViewById(R.id.TxtOneFamilyPlace);
        Txt = root.findViewById(R.id.onefamempty);
        back = root.findViewById(R.id.back6);

        progressDialog = new ProgressDialog(getContext());
        // Used only to check for a saved account id when an item is tapped.
        mSharedPreferences = getActivity().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        back.setOnClickListener(view1 -> {
            // Back starts MainActivity again and finishes the host activity rather than popping
            // the fragment stack.
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        // The click-listener constructor is used here, while SubHomeFragment passes an int
        // instead.
        homesAdapter = new HomesAdapter(getContext(), montages, new HomesAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A stored account id counts as signed in. The tapped item's id goes to
                // montageFragment, which replaces the container and is added to the back stack, so
                // Back returns to this list.
                if (mSharedPreferences.contains(contants.id)){
                    montageFragment newFragment = montageFragment.newInstance(montages.get(position).getId());
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, newFragment, "findThisFragment").addToBackStack(null).commit();
                }
                else {
                    // Without a saved id the user gets a short toast, is sent to RegisterActivity,
                    // and this activity is closed.
                    Toast.makeText(getActivity(), "يجب تسجيل الدخول أولا .", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                    getActivity().finish();
                }
            }
        });

        RecyclerMontagat.setAdapter(homesAdapter);
        RecyclerMontagat.setLayoutManager(layoutManager);
        // loadData runs after the adapter is attached, so its notifyDataSetChanged reaches the
        // list.
        loadData();
        // Opens familyplace with the coordinates of the first listed item, once there is one.
        TxtPlace.setOnClickListener(view12 -> {
            if (montages.isEmpty()) return;
            Intent intent = new Intent(getActivity(), familyplace.class);
            intent.putExtra("lat", montages.get(0).getLat());
            intent.putExtra("lng", montages.get(0).getLng());
            startActivity(intent);
        });
    }
    private void loadData(){
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage("جارى التحميل");
        // The dialog stays up until the reply listener dismisses it on one of its three paths.
        progressDialog.show();
        myitems myitems = new myitems(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A false or missing "message" flag, or no items, shows the empty label in
                    // place of the list.
                    if (object.getBoolean("message") && object.getJSONArray("data").length() > 0) {
                        progressDialog.dismiss();
                        Gson gson = new Gson();
                        Myitems familyItems = gson.fromJson(response, Myitems.class);

                        for (Datum datum : familyItems.getData()) {
                            // Both branches build the same montage except for the image. Entries
                            // with images use the first one, and entries with none pass an empty
                            // string. Example: a reply with two entries, one without images, adds
                            // two rows, one of them with an empty image.
                            if (datum.getImages().size() > 0)
                                montages.add(new montage(1,datum.getTitle(), datum.getUsername(), datum.getHumantime(),
                                        datum.getCity(), datum.getImages().get(0).getImage(), datum.getPrice().toString(),
                                        "", datum.getId().toString(), datum.getUserId().toString(), datum.getLat(), datum.getLng(), false));
                            else
                                montages.add(new montage(1,datum.getTitle(), datum.getUsername(), datum.getHumantime(),
                                        datum.getCity(), "", datum.getPrice().toString(),
                                        "", datum.getId().toString(), datum.getUserId().toString(), datum.getLat(), datum.getLng(), false));
                        }
                        homesAdapter.notifyDataSetChanged();
                        // The header comes from the first entry, and the data length check above
                        // is what keeps get(0) in range. Title and subtitle both show getFamName.
                        TxtTitle.setText(montages.get(0).getFamName());
                        TxtPlace.setText(montages.get(0).getPlace());
                        TxtSubTitle.setText(montages.get(0).getFamName());

                    } else {
                        progressDialog.dismiss();
                        // On the empty and error paths the header texts keep what the layout gave
                        // them.
                        RecyclerMontagat.setVisibility(View.INVISIBLE);
                        Txt.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();
                    RecyclerMontagat.setVisibility(View.INVISIBLE);
                    Txt.setVisibility(View.VISIBLE);
                }
            }
        },id);
        RequestQueue queue = Initializer.queue(getActivity());
        queue.add(myitems);
    }
}
