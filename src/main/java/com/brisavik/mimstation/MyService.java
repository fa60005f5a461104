/*
 * A background service that, when started after the stored flag says the app was closed, writes
 * the account's entry under the "mandoop" node of Firebase Realtime Database at coordinates 0,0.
 * onStartCommand reads the id and the flag from shared preferences, then reads the whole node once
 * to choose a branch. An existing child gets Id, lat, lng and isOn=false, while a missing one is
 * created with Id, lat and lng only. These writes run in asynchronous callbacks after START_STICKY
 * has already been returned. updateMandoopLocation follows the same two-branch pattern for given
 * values.
 */
package com.brisavik.mimstation;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.brisavik.mimstation.Utils.contants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

public class MyService extends Service {

    /**
     * Refreshed from shared preferences on every start, with false when the flag was never stored.
     */
    private boolean isAppClosed =false ;
    private String id;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        SharedPreferences mSharedPreferences = getSharedPreferences(contants.pref_account, Context.MODE_PRIVATE);
        // Becomes "0" when no id is stored, so the writes then go to the child named "0".
        id=String.valueOf(mSharedPreferences.getInt(contants.id, 0));
        isAppClosed = mSharedPreferences.getBoolean(contants.IS_APP_CLOSED,false);


        // When the flag is false nothing is written, but the service still returns START_STICKY
        // and keeps running.
        if (isAppClosed){

            // Mark the user as offline at 0,0 once the app has been closed
            final DatabaseReference dp = FirebaseDatabase.getInstance().getReference().child("mandoop");

            // A single read of the whole node, used only to see whether this id already has a
            // child.
            dp.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.hasChild(id)) {

                        final DatabaseReference mUserDb = dp.child(id);
                        mUserDb.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {

                                // The child is read again on its own, and the update runs only if
                                // it still exists at that moment.
                                if (snapshot.exists()) {

                                    Map<String, Object> userInfo = new HashMap<>();
                                    userInfo.put("Id", id);
                                    userInfo.put("lat", "0");
                                    userInfo.put("lng", "0");
                                    userInfo.put("isOn",false);

                                    // updateChildren merges just these four keys, so any other
                                    // fields under the entry stay as they are.
                                    mUserDb.updateChildren(userInfo);
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {

                            }
                        });

                    } else {
                        final DatabaseReference mUserDb = dp.child(id);

                        mUserDb.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {

                                // New entries get Id, lat and lng but no isOn key.
                                if (!snapshot.exists()) {

                                    Map<String, Object> userInfo = new HashMap<>();
                                    userInfo.put("Id", id);
                                    userInfo.put("lat", "0");
                                    userInfo.put("lng", "0");


                                    mUserDb.updateChildren(userInfo);
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {

                            }
                        });
                    }
                }

                // If the read is cancelled, nothing is written and the service keeps running.
                @Override
                public void onCancelled(DatabaseError error) {

                }
            });

        }


        // START_STICKY asks the system to restart the service after it is killed; onStartCommand
        // ignores the intent, which a restart may pass as null.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void loadInfoFromLocalStorage() {

        getApplicationContext().getSharedPreferences("hi", Context.MODE_PRIVATE);
        isAppClosed = true;

    }

    /**
     * Sends the stored id with "0","0" and isOn=false through updateMandoopLocation. id is set
     * only in onStartCommand, so this must run after it.
     */
    private void askServer(){


        updateMandoopLocation(id,"0","0",false);

    }

    /**
     * Writes the given coordinates and state for userId under "mandoop". It reads the node to
     * check for the child, then reads the child itself. An existing entry is updated with all four
     * keys and the service stops itself. A new entry is created without isOn, and the service is
     * left running.
     */
    private void updateMandoopLocation(final String userId, final String lat, final String lng, final boolean isOn) {

        final DatabaseReference dp;
        dp = FirebaseDatabase.getInstance().getReference().child("mandoop");

        dp.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.hasChild(userId)) {

                    final DatabaseReference mUserDb = dp.child(userId);
                    mUserDb.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {

                            if (snapshot.exists()) {

                                Map<String, Object> userInfo = new HashMap<>();
                                userInfo.put("Id", userId);
                                userInfo.put("lat", lat);
                                userInfo.put("lng", lng);
                                userInfo.put("isOn",isOn);

                                mUserDb.updateChildren(userInfo);
                                // stopSelf ends the service right after the write is queued; only
                                // this branch calls it.
                                stopSelf();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {

                        }
                    });

                } else {
                    final DatabaseReference mUserDb = dp.child(userId);

                    mUserDb.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {

                            // The child is created only if it is still absent when this second
                            // read completes.
                            if (!snapshot.exists()) {

                                Map<String, Object> userInfo = new HashMap<>();
                                userInfo.put("Id", userId);
                                userInfo.put("lat", lat);
                                userInfo.put("lng", lng);


                                mUserDb.updateChildren(userInfo);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {

                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });



    }




}
