/*
 * Lists the current user's favourites in a vertical RecyclerView, or shows an empty-state text
 * when there are none. onCreateView makes an empty list, finds the views and reads the stored user
 * id as a string. onViewCreated attaches a HomesAdapter over that list and calls loadData.
 * loadData queues a myfavourites request for that id. On a true "message", each Datum becomes a
 * montage, the list is refreshed and the empty text is hidden. A false "message" or an unparseable
 * reply hides the list and shows the text.
 */
package com.brisavik.mimstation.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Adapters.HomesAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.model.myfavourites.Datum;
import com.brisavik.mimstation.model.myfavourites.Image;
import com.brisavik.mimstation.model.myfavourites.Myfavourite;
import com.brisavik.mimstation.volley.myfavourites;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FavouriteFragment extends Fragment {


    RecyclerView RecyclerMontagat;
    TextView Txt;
    /**
     * Backing list shared by the adapter and loadData; a new list is made in each onCreateView.
     */
    List<montage> montages;
    HomesAdapter homesAdapter;
    ProgressDialog progressDialog;
    SharedPreferences mSharedPreferences;
    /**
     * Stored user id as a string; when no id is stored it is "0".
     */
    private String id;
    public FavouriteFragment() {
        // Required empty public constructor
    }

    public static FavouriteFragment newInstance(){
    return new FavouriteFragment();

}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_favourite, container, false);
        RecyclerMontagat=view.findViewById(R.id.ReFav);
        montages=new ArrayList<>();
        Txt=view.findViewById(R.id.favemty);
        progressDialog=new ProgressDialog(getContext());
        mSharedPreferences=getActivity().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        id=String.valueOf(mSharedPreferences.getInt(contants.id,0));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);


        // Shares montages with loadData, so appended items show after notifyDataSetChanged.
        homesAdapter=new HomesAdapter(getContext(),montages,true);

        RecyclerMontagat.setAdapter(homesAdapter);
        // Vertical and not reversed, so the items appear in the order the server returns them.
        RecyclerMontagat.setLayoutManager(linearLayoutManager);
        loadData();
    }
    private void loadData() {


        progressDialog.setTitle(getString(R.string.app_name));

        progressDialog.setMessage("جارى التحميل");
        progressDialog.show();

        myfavourites myfavourites=new myfavourites(new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response)         {
                try {
                    JSONObject jsonObject=new JSONObject(response);

                    if (jsonObject.getBoolean("message")){


                        progressDialog.dismiss();
                        Gson gson=new Gson();
                        Myfavourite myfavourite=gson.fromJson(response, Myfavourite.class);


                        for (int i=0;i<myfavourite.getData().size();i++){



                            Datum datum=myfavourite.getData().get(i);


                            // Only the first image of an entry is used; an entry without images
                            // still gets listed, with an empty string as its image.
                            if (datum.getImages().size()>0){
                                Image image = datum.getImages().get(0);
                                montage m=new montage(datum.getTitle(),datum.getUsername(), datum.getCreatedAt(),datum.getCity(),image.getImage(),datum.getPrice().toString(),datum.getId().toString(),false);
                                montages.add(m);
                            }else {
                                montage m=new montage(datum.getTitle(),datum.getUsername(), datum.getCreatedAt(),datum.getCity(),"",datum.getPrice().toString(),datum.getId().toString(),false);
                                montages.add(m);

                            }


                        }

                        homesAdapter.notifyDataSetChanged();
                        // INVISIBLE hides the empty text but keeps its space in the layout.
                        Txt.setVisibility(View.INVISIBLE);



                    }else {
                        progressDialog.dismiss();

                        // A false "message" is treated as having no favourites: the list is hidden
                        // and the empty text is shown.
                        RecyclerMontagat.setVisibility(View.INVISIBLE);
                        Txt.setVisibility(View.VISIBLE);

                    }


                }catch (JSONException e){
                    // A body that is not JSON or has no boolean "message" gets the same empty
                    // state as a false reply, and the error is logged.
                    progressDialog.dismiss();

                    RecyclerMontagat.setVisibility(View.INVISIBLE);
                    Txt.setVisibility(View.VISIBLE);
                    Log.e("error",e.getMessage());
                }


            }
        },id);

        // The request goes through the app's one request queue.
        RequestQueue queue = Initializer.queue(getActivity());
        queue.add(myfavourites);

    }
}
