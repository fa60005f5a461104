/*
 * Shows a grid of family entries loaded from the server and opens an entry's detail fragment when
 * it is tapped. onCreateView makes an empty list and the dialog; onViewCreated attaches an adapter
 * over that list, sets the tap handler and calls loadData. loadData shows the dialog and queues a
 * famailies request. When the reply is true, each Datum is turned into a montage, appended, and
 * the grid is refreshed.
 */
package com.brisavik.mimstation.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Adapters.familyAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.model.Families.Datum;
import com.brisavik.mimstation.model.Families.Families;
import com.brisavik.mimstation.model.montage;
import com.brisavik.mimstation.volley.famailies;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyFragment extends Fragment  {

    GridView gridView;
    /**
     * Shared by the adapter, the tap handler and loadData; a new list is made in each
     * onCreateView, so a recreated view starts empty and gains no duplicates.
     */
    List<montage> montages;
    familyAdapter familiessAdapter;
    ProgressDialog progressDialog;
    public FamilyFragment() {
        // Required empty public constructor
    }

    public static FamilyFragment newInstance(){
        return new FamilyFragment();


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_family, container, false);
        gridView=view.findViewById(R.id.gridview);

        montages=new ArrayList<>();
        progressDialog=new ProgressDialog(getContext());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter holds the same montages list that loadData appends to, so
        // notifyDataSetChanged shows the new entries.
        familiessAdapter=new familyAdapter(getContext(),montages);
        gridView.setAdapter(familiessAdapter);
        // The tapped position indexes montages directly, because the adapter shows that same list
        // in the same order.
        gridView.setOnItemClickListener((AdapterView<?> parent, final View view1, int position, long id) -> {



            // The detail fragment gets the entry id, which loadData stored as a string.
            OneFamilyFragment oneFamilyFragment= OneFamilyFragment.newInstance(montages.get(position).getId());

            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, oneFamilyFragment,"findThisFragment").
                    addToBackStack(null)
                    .commit();

        });
        // Runs on each view creation, so the data is fetched again every time the fragment's view
        // is rebuilt.
        loadData();
    }

    private void loadData() {


        progressDialog.setTitle(getString(R.string.app_name));

        progressDialog.setMessage("جارى التحميل");
        progressDialog.show();

        famailies famailies=new famailies(new Response.Listener<String>() {
            @Override
            public void onResponse(String response)         {
                try {
                    JSONObject jsonObject=new JSONObject(response);

                    // Only a true "message" fills the grid; any reply dismisses the dialog.
                    if (jsonObject.getBoolean("message")){


                        progressDialog.dismiss();
                        Gson gson=new Gson();
                        // Gson parses the whole reply into Families, the same body whose "message"
                        // was just checked.
                        Families families=gson.fromJson(response, Families.class);


                        for (int i=0;i<families.getData().size();i++){



                            Datum datum=families.getData().get(i);

                            // The username is passed for both of the first two fields, followed by
                            // city, image and the id turned into a string.
                            montage m=new montage(datum.getUsername(),datum.getUsername(),datum.getCity(),datum.getImage(),datum.getId().toString());
                            montages.add(m);

                        }


                        familiessAdapter.notifyDataSetChanged();



                    } else {
                        progressDialog.dismiss();
                    }


                }catch (JSONException e){
                    // A body that is not JSON or has no boolean "message" ends here: the dialog is
                    // dismissed and the generic error toast is shown.
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), getString(R.string.Error), Toast.LENGTH_SHORT).show();
                }


            }
        });

        // The request goes through the app's one request queue.
        RequestQueue queue = Initializer.queue(getActivity());
        queue.add(famailies);

    }
}
