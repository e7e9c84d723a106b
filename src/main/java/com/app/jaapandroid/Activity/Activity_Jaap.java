/*
 * Lists the mantras fetched from the server, sorted by title, in a grid with a search box that
 * filters them. Tapping a mantra opens Activity_AddJaap with the chosen Jaap. The floating counter
 * adds items to listAdapter, which first fills the grid and is later replaced there by the mantra
 * adapter. On back, a non-zero count is sent with japID through insertJap, and otherwise the
 * screen closes. showDialog shows a popup spinner, filled by loadJaap(Spinner), whose selection
 * sets jap and japID and shows the mantra's image faded behind rl.
 */
package com.app.jaapandroid.Activity;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.JapParser;
import com.app.jaapandroid.MyApplication;
import com.app.jaapandroid.R;
import com.app.jaapandroid.Utility.MovableFloatingActionButton;
import com.app.jaapandroid.Utility.Util;
import com.app.jaapandroid.adapter.JapAdapterForJapp;
import com.app.jaapandroid.adapter.JapListAdapter;
import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.model.Jaap;
import com.app.jaapandroid.viewmodel.JapViewModel;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Activity_Jaap extends BaseActivity {

    GridView lvJaap;
    JapAdapterForJapp adapter;
    TextView tvCounter;
    MovableFloatingActionButton btnCounter;
    Toolbar toolbar;
    RelativeLayout rl;
    /**
     * Set from the last mantra tapped in the grid or picked in the popup spinner. japID is the id
     * sent with the count.
     */
    String jap = "", japID = "0";
    /**
     * True while a count is waiting for the server. It stops a repeated back from sending the same
     * count twice.
     */
    boolean sending = false;

    List<String> japlist = new ArrayList<>();
    JapListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_japp);

        lvJaap = findViewById(R.id.lvJaap);
        tvCounter = findViewById(R.id.tvCounter);
        btnCounter = findViewById(R.id.btnCounter);
        rl = findViewById(R.id.rl);

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        listAdapter = new JapListAdapter(this, japlist);
        // The grid shows the tap list only until loadJaap's data arrives and replaces the adapter.
        lvJaap.setAdapter(listAdapter);

        btnCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds the name of the last chosen mantra. The counter shows the number
                // of items, not their content.
                listAdapter.addItem(jap);
                tvCounter.setText("" + listAdapter.getCount());
            }
        });
        // Only starts the fetch. The grid is filled later, when the observer receives the result.
        loadJaap();
    }

    @Override
    public void onBackPressed() {
        // Unlike the single-mantra screen, a zero count closes at once with no confirmation.
        if (listAdapter != null) {
            if (listAdapter.getCount() > 0) {
                addCountJaap();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Uses the same fetch as loadJaap() but does not sort the list. One adapter fills both the
     * popup spinner and the grid, and the selection listener is added only after the data has
     * arrived.
     */
    private void loadJaap(Spinner spinner) {
        if (MyApplication.getInstance().isNetworkAvailable()) {
            new JapViewModel().getJap().observe(this, new Observer<JapParser>() {
                @Override
                public void onChanged(JapParser japParser) {
                    if (japParser.isSuccess()) {
                        if (japParser.jap != null && japParser.jap.size() > 0) {
                            JapAdapterForJapp adapter = new JapAdapterForJapp(Activity_Jaap.this, japParser.jap);
                            spinner.setAdapter(adapter);
                            lvJaap.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    Jaap model = (Jaap) parent.getItemAtPosition(position);
                                    jap = model.jaap_name;
                                    japID = model.jaap_id;
                                    // Each selection starts a new image download for the chosen
                                    // mantra's background.
                                    new LoadBackground(model.jaap_image, "jaap").execute();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {

                                }
                            });
                        }
                    } else {
                        Util.showValidation(Activity_Jaap.this, japParser.getMessage());
                    }
                }
            });
        } else {
            Util.showValidation(this, getString(R.string.internet_connection));
        }
    }


    private void loadJaap() {
        if (MyApplication.getInstance().isNetworkAvailable()) {
            new JapViewModel().getJap().observe(this, new Observer<JapParser>() {
                @Override
                public void onChanged(JapParser japParser) {
                    if (japParser.isSuccess()) {
                        if (japParser.jap != null && japParser.jap.size() > 0) {

                            // Sorts the fetched list in place by title, ignoring case, before it
                            // is shown, so "beta" and "Alpha" become "Alpha", "beta". Every item
                            // must have a non-null jaap_title, because compareToIgnoreCase is
                            // called on it.
                            Collections.sort(japParser.jap, new Comparator<Jaap>() {
                                public int compare(Jaap obj1, Jaap obj2) {
                                    return obj1.jaap_title.compareToIgnoreCase(obj2.jaap_title);
                                }
                            });


                            // Kept in a field so the search box can reach this adapter's Filter.
                            adapter = new JapAdapterForJapp(Activity_Jaap.this, japParser.jap);
                            lvJaap.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            lvJaap.setTextFilterEnabled(true);
                            lvJaap.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Jaap model = (Jaap) parent.getItemAtPosition(position);
                                    jap = model.jaap_name;
                                    japID = model.jaap_id;
                                    // The whole Jaap goes as a serializable extra under "jap", the
                                    // key Activity_AddJaap reads.
                                    startActivity(new Intent(Activity_Jaap.this, Activity_AddJaap.class).putExtra("jap", model));
                                }
                            });
                        }
                    } else {
                        Util.showValidation(Activity_Jaap.this, japParser.getMessage());
                    }
                }
            });
        } else {
            Util.showValidation(this, getString(R.string.internet_connection));
        }
    }

    private class LoadBackground extends AsyncTask<String, Void, Drawable> {

        private String imageUrl, imageName;

        public LoadBackground(String imageUrl, String imageName) {
            this.imageUrl = imageUrl;
            this.imageName = imageName;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Drawable doInBackground(String... strings) {
            try (InputStream is = (InputStream) this.fetch(imageUrl)) {
                return Drawable.createFromStream(is, imageName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        private Object fetch(String address) throws MalformedURLException, IOException {

            return new URL(address).getContent();
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            if (result != null) {
                // Alpha runs from 0 to 255, so 80 is about 31% opacity and the image sits faintly
                // behind the content.
                result.setAlpha(80);
            }
            // A null result, from a failed download, clears the background.
            rl.setBackgroundDrawable(result);
        }
    }

    private void addCountJaap() {
        // While a count is on its way, another back does not send it again.
        if (sending) {
            return;
        }
        if (MyApplication.getInstance().isNetworkAvailable()) {
            sending = true;
            new JapViewModel().insertJap(appPreferences.getString("USERID"), japID, "" + listAdapter.getCount())
                    .observe(this, new Observer<AppUsers>() {
                        @Override
                        public void onChanged(AppUsers appUsers) {
                            sending = false;
                            if (appUsers.isSuccess()) {
                                Util.showValidation(Activity_Jaap.this, appUsers.getMessage());
                                tvCounter.setText("0");
                                listAdapter.clearItem();
                                finish();
                            } else {
                                Util.showValidation(Activity_Jaap.this, appUsers.getMessage());
                            }
                        }
                    });
        } else {
            Util.showValidation(this, getString(R.string.internet_connection));
        }
    }

    /**
     * Shows a popup that cannot be dismissed by back or an outside tap, so its button is the only
     * way to close it. The spinner is filled asynchronously after the dialog is already on screen.
     */
    public void showDialog() {
        final AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.popup, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        Spinner spJaap = dialogView.findViewById(R.id.spjaap);
        MaterialButton btnResend = dialogView.findViewById(R.id.btnClick);

        loadJaap(spJaap);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView carry out its default submit, which uses the
                // searchable configuration set above.
                searchItem.collapseActionView();
                return false;
            }

            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke through the adapter's Filter, which runs
                // asynchronously. The adapter is only set once loadJaap's data has arrived, and
                // until then there is nothing to filter.
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }

                // Returning false leaves SearchView's own handling of the text change in place.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }
}
