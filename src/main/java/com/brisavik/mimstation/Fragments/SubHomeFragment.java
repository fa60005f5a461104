/*
 * Fetches one category's items with a single Volley request and shows them in a vertical list, or
 * an empty label in its place. newInstance stores a list position in the arguments. onCreateView
 * maps that position to a category id and binds the progress bar and label with ButterKnife.
 * onViewCreated attaches the adapter before loadData runs. The reply listener reads the flag,
 * turns each entry into a montage in the list shared with the adapter, and hides the progress bar
 * on every path.
 */
package com.brisavik.mimstation.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Activity.firstsplachActivity;
import com.brisavik.mimstation.Adapters.HomesAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.Allitems.Allitems;
import com.brisavik.mimstation.model.Allitems.Datum;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.allItems;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the items of one category. The category is picked by its position in
 * firstsplachActivity.cats, and the progress bar shows until a reply arrives.
 */
public class SubHomeFragment extends Fragment {
    static int xpostion;
    RecyclerView RecyclerMontagat;
    HomesAdapter homesAdapter;
    /**
     * Shared with homesAdapter and filled only by the reply listener. onCreateView makes a new
     * list, so a recreated view starts empty.
     */
    List<montage>montages;
    int categoryId;
    SharedPreferences mSharedPreferences;
    @BindView(R.id.p)
    ProgressBar progressBar;
    @BindView(R.id.empty)
    TextView textView;


    /**
     * The key "edttext" carries a list position into firstsplachActivity.cats, not a category id.
     * onCreateView reads it back.
     */
    public static SubHomeFragment newInstance( int position) {
        SubHomeFragment fragment = new SubHomeFragment();
        Bundle args = new Bundle();
        args.putInt("edttext", position);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle bundle){
        super.onCreate(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sub_home, container, false);
        RecyclerMontagat = root.findViewById(R.id.Remotagat);
        // getInt returns 0 when the key is absent, which selects the first category. cats must
        // hold more than position entries, or get throws.
        int position = getArguments().getInt("edttext");
         // The category id is sent with the request, not the list position.
         categoryId=firstsplachActivity.cats.get(position).getId();
        montages = new ArrayList<>();

        // Binding fills progressBar and textView from the inflated view. They stay null until this runs.
        ButterKnife.bind(this, root);
        mSharedPreferences = getActivity().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        // This overload takes an int and no click listener, unlike the family list.
        homesAdapter = new HomesAdapter(getContext(), montages,1);

        RecyclerMontagat.setAdapter(homesAdapter);
        RecyclerMontagat.setLayoutManager(layoutManager);
        loadData();



    }
    private void loadData() {

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean throws when "message" is missing or not a boolean. The catch then
                    // hides the progress bar and shows the empty label.
                    boolean success = jsonObject.getBoolean("message");
                    if (success) {
                        Gson gson = new Gson();
                        Allitems items = gson.fromJson(response, Allitems.class);

                        // Each entry becomes a montage with its created-at time and its first
                        // image, or an empty string when it has none. Price and id are passed as
                        // strings.
                        for (int i = 0; i < items.getData().size(); i++) {
                            Datum datum = items.getData().get(i);
                            if (datum.getImages().size() > 0)
                                montages.add(new montage(datum.getTitle(),datum.getUsername(),datum.getCreatedAt(),
                                        datum.getCity(),  datum.getImages().get(0).getImage(),datum.getPrice().toString(),
                                        datum.getId().toString(),false));
                            else
                                montages.add(new montage(datum.getTitle(),datum.getUsername(),datum.getCreatedAt(),
                                        datum.getCity(),"",datum.getPrice().toString(),
                                datum.getId().toString(),false));

                        }
                        homesAdapter.notifyDataSetChanged();
                        RecyclerMontagat.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);

                    } else {
                        // Nothing was added, but the adapter is still refreshed before the list is
                        // hidden and the label shown.
                        homesAdapter.notifyDataSetChanged();
                        RecyclerMontagat.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        textView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The list's visibility is left as it was, and only the bar and label change.
                    progressBar.setVisibility(View.INVISIBLE);
                    textView.setVisibility(View.VISIBLE);
                }

            }
        };
        // Example: position 2 whose category has id 7 sends "7" with the request.
        allItems allItems = new allItems(listener, String.valueOf(categoryId) );
        RequestQueue queue = Initializer.queue(getActivity());
        queue.add(allItems);

    }

    public static void setnumber() {

    }
}
