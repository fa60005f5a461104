/*
 * Lists the current user's complaint entries from the server. onCreateView binds the views and
 * creates an empty list and its adapter. onViewCreated attaches the adapter and calls loadData,
 * which queues the request for the stored user id. The response appends parsed Datum items to the
 * shared list and shows or hides the empty-state text.
 */
package com.brisavik.mimstation.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.brisavik.mimstation.Activity.Initializer;
import com.brisavik.mimstation.Adapters.persAdapter;
import com.brisavik.mimstation.R;
import com.brisavik.mimstation.Utils.contants;
import com.brisavik.mimstation.model.Answers.Answers;
import com.brisavik.mimstation.model.Answers.Datum;
import com.brisavik.mimstation.volley.mycomplains;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class pre_ComplainFragment extends Fragment {
    ProgressDialog progressDialog;
     @BindView(R.id.perRecycler)
    RecyclerView recyclerView;
    persAdapter persAdapter;
    /**
     * Single list shared with persAdapter; loadData appends into it so the adapter sees the new
     * items.
     */
    List<Datum> answers;

    /**
     * Empty-state text, hidden after a successful load and shown when the server reports failure.
     */
    @BindView(R.id.emptycomplains)
    TextView Txt;


    public static pre_ComplainFragment newInstance() {
        return new pre_ComplainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.per_complains,container,false);
        // Binds recyclerView and Txt before onViewCreated uses them.
        ButterKnife.bind(this,view);
        answers=new ArrayList<>();
        progressDialog=new ProgressDialog(getContext());

        persAdapter=new persAdapter(getContext(),answers);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setAdapter(persAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        loadData();
    }

    private void loadData() {
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setIcon(R.drawable.logo);
        progressDialog.show();
        mycomplains complains = new mycomplains(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A true "message" fills the list; any other value leaves it empty and shows
                    // Txt.
                    if (jsonObject.getBoolean("message")) {
                        Gson gson = new Gson();
                        Answers answers1=gson.fromJson(response,Answers.class);
                        // Appends rather than replaces, so calling loadData twice would show the
                        // entries twice.
                        answers.addAll(answers1.getData());
                        persAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                        Txt.setVisibility(View.INVISIBLE);

                    } else {
                        progressDialog.dismiss();
                        Txt.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }
        }, String.valueOf(getActivity().getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE).getInt(contants.id, 0)));
        Initializer.queue(getActivity()).add(complains);

    }

}
