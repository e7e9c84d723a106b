/*
 * Shows a jaap report list whose mode comes from the "pageName" extra: "1" for highest jaap, "3"
 * for the leaderboard, and anything else for today's jaap. Each onResume reloads through the
 * no-argument loadJaap, which picks the id-only or date-range fetch for that mode. Both fetches
 * render the same way: rows, an empty message or the server's error. The date fields start at
 * today, and picking a to-date triggers a date-range reload. The jaap id sent is japID, which
 * stays "0" unless a spinner selection in loadJaap(Spinner) changes it.
 */
package com.app.jaapandroid.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.JapParser;
import com.app.jaapandroid.MyApplication;
import com.app.jaapandroid.R;
import com.app.jaapandroid.ReportParser;
import com.app.jaapandroid.Utility.Util;
import com.app.jaapandroid.adapter.JapAdapterForJapp;
import com.app.jaapandroid.adapter.ReportAdapter;
import com.app.jaapandroid.databinding.ReportBinding;
import com.app.jaapandroid.model.Jaap;
import com.app.jaapandroid.model.ReportModel;
import com.app.jaapandroid.viewmodel.JapViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Report extends BaseActivity {
    ReportBinding binding;
    /**
     * jap and japID are written only by a spinner selection. Until then japID is "0", the value
     * both fetch paths send.
     */
    String jap = "", japID = "0";
    ReportAdapter adapter;
    String pageName = "";
    /**
     * Both dialogs are built once in onCreate and reused on every tap, so each one reopens on the
     * date last picked in it.
     */
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    /**
     * onCreate replaces this with today's date as yyyy-MM-dd.
     */
    String today = "0";
    /**
     * Captured when the activity is created. It supplies only the initial year, month and day of
     * both pickers.
     */
    Calendar newCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(Report.this, R.layout.report);
        // The extra is required, because the mode checks below call equals on it.
        pageName = getIntent().getStringExtra("pageName");

        // All three modes hide the date row. Only the default mode shows btnTodaysJaap.
        if (pageName.equals("1")) {
            binding.title.setText(R.string.highest_jaap);
            binding.llDate.setVisibility(View.GONE);
            binding.btnTodaysJaap.setVisibility(View.GONE);
        } else if (pageName.equals("3")) {
            binding.title.setText(R.string.Leaderboard);
            binding.llDate.setVisibility(View.GONE);
            binding.btnTodaysJaap.setVisibility(View.GONE);
        } else {
            binding.title.setText(R.string.ajj_na_jaap);
            binding.llDate.setVisibility(View.GONE);
            binding.btnTodaysJaap.setVisibility(View.VISIBLE);
        }
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // The same formatter fills the initial fields and both picker callbacks, so every date
        // passed to reportJap has the yyyy-MM-dd shape.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        today = df.format(c);
        binding.fromDate.setText(today);
        binding.toDate.setText(today);

        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            // monthOfYear is zero-based like Calendar.set, so it is passed through unchanged.
            // Picking a from-date only updates the text, and no reload happens until a to-date is
            // picked.
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);

                binding.fromDate.setText(df.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                binding.toDate.setText(df.format(newDate.getTime()));
                // Reloads over the current from and to texts with japID, whatever the mode.
                loadReport(japID, binding.fromDate.getText().toString(), binding.toDate.getText().toString());
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        binding.fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });

        binding.toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDatePickerDialog.show();
            }
        });


        binding.imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing first removes this report from the back stack under the profile
                // screen.
                finish();
                startActivity(new Intent(Report.this, ActivityUserwiseCount.class));
            }
        });
        binding.btnTodaysJaap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Opens ActivityTrophy in mode "3" and drops this screen from the back stack.
                startActivity(new Intent(Report.this, ActivityTrophy.class).putExtra("pageName", "3"));
            }
        });

    }

    /**
     * Fetches the jaap list and, when it is non-empty, fills the given spinner. Each selection
     * stores the jaap name and id and reloads. An empty list leaves the spinner untouched, and a
     * failed result shows the server message.
     */
    private void loadJaap(Spinner spinner) {
        if (MyApplication.getInstance().isNetworkAvailable()) {
            JapViewModel japViewModel = new JapViewModel();
            japViewModel.getJap().observe(this, new Observer<JapParser>() {
                @Override
                public void onChanged(@Nullable JapParser japParser) {
                    if (japParser.isSuccess()) {
                        if (japParser.jap != null && japParser.jap.size() > 0) {
                            JapAdapterForJapp japAdapter = new JapAdapterForJapp(Report.this, japParser.jap);
                            spinner.setAdapter(japAdapter);
                            japAdapter.notifyDataSetChanged();
                            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    Jaap model = (Jaap) parent.getItemAtPosition(position);
                                    jap = model.jaap_name;
                                    japID = model.jaap_id;
                                    // The mode at selection time picks the fetch. Here mode "3"
                                    // takes the date-range branch along with the default mode.
                                    if (pageName.equals("1")) {
                                        loadReport(japID);
                                    } else {
                                        loadReport(japID, binding.fromDate.getText().toString(), binding.toDate.getText().toString());
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    } else {
                        Util.showValidation(Report.this, japParser.getMessage());
                    }

                }
            });
        } else {
            // Offline, neither the spinner nor the list is touched. Only the connection message is
            // shown.
            Util.showValidation(Report.this, getString(R.string.internet_connection));
        }
    }

    /**
     * onResume uses this mode dispatch: "1" fetches by japID, "3" fetches with an empty id, and
     * any other mode fetches japID over the from and to range currently in the fields.
     */
    private void loadJaap() {
        if (MyApplication.getInstance().isNetworkAvailable()) {
            if (pageName.equals("1")) {
                loadReport(japID);
            } else if (pageName.equals("3")) {
                loadReport("");
            } else {
                loadReport(japID, binding.fromDate.getText().toString(), binding.toDate.getText().toString());
            }
        } else {
            Util.showValidation(Report.this, getString(R.string.internet_connection));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so coming back from a detail screen refetches with
        // the current id and dates.
        loadJaap();
    }

    /**
     * Fetches by id alone. With rows, the list is shown, and tapping a row opens
     * ActivityUserwiseCount with that ReportModel as the "user" extra. An empty result shows tvMsg
     * instead. A failed result shows the server's message.
     */
    private void loadReport(final String japID) {
        if (MyApplication.getInstance().isNetworkAvailable()) {
            JapViewModel japViewModel = new JapViewModel();
            binding.progress.setVisibility(View.VISIBLE);
            japViewModel.reportJap(japID).observe(Report.this, new Observer<ReportParser>() {
                @Override
                public void onChanged(@Nullable ReportParser reportParser) {
                    // Hiding the spinner first clears it whichever branch follows.
                    binding.progress.setVisibility(View.GONE);
                    // Any exception while handling the result, such as a null reportParser, is
                    // caught and only hides the spinner. The list keeps whatever state it had.
                    try {
                        if (reportParser.isSuccess()) {

                            if (reportParser.model != null && reportParser.model.size() > 0) {
                                // tvMsg and rvReport are toggled together, so after a successful
                                // fetch exactly one of the list and the empty message is visible.
                                binding.tvMsg.setVisibility(View.GONE);
                                binding.rvReport.setVisibility(View.VISIBLE);
                                adapter = new ReportAdapter(Report.this, reportParser.model);
                                binding.rvReport.setAdapter(adapter);

                                // The listener is re-attached with each new adapter, and the
                                // tapped row is read back from the adapter by position.
                                binding.rvReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                                        ReportModel reportModel = (ReportModel) parent.getItemAtPosition(i);
                                        startActivity(new Intent(Report.this, ActivityUserwiseCount.class)
                                                .putExtra("user", reportModel));
                                    }
                                });
                            } else {
                                binding.tvMsg.setVisibility(View.VISIBLE);
                                binding.rvReport.setVisibility(View.GONE);
                            }
                        } else {
                            // A failed result keeps the list and empty-message visibility from the
                            // previous load.
                            Util.showValidation(Report.this, reportParser.getMessage());
                        }
                    } catch (Exception e) {
                        binding.progress.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            Util.showValidation(Report.this, getString(R.string.internet_connection));
        }
    }

    /**
     * Renders the same way as the id-only load, but the request also carries the from and to dates
     * as yyyy-MM-dd strings.
     */
    private void loadReport(final String japID, String fromDate, String toDate) {
        if (MyApplication.getInstance().isNetworkAvailable()) {
            JapViewModel japViewModel = new JapViewModel();
            binding.progress.setVisibility(View.VISIBLE);
            japViewModel.reportJap(japID, fromDate, toDate)
                    .observe(Report.this, new Observer<ReportParser>() {
                        @Override
                        public void onChanged(@Nullable ReportParser reportParser) {
                            binding.progress.setVisibility(View.GONE);
                            // Exceptions are swallowed here too, leaving the previous list and
                            // message visibility in place.
                            try {
                                if (reportParser.isSuccess()) {
                                    if (reportParser.model != null && reportParser.model.size() > 0) {
                                        binding.tvMsg.setVisibility(View.GONE);
                                        binding.rvReport.setVisibility(View.VISIBLE);
                                        adapter = new ReportAdapter(Report.this, reportParser.model);
                                        binding.rvReport.setAdapter(adapter);
                                        binding.rvReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                                                ReportModel reportModel = (ReportModel) parent.getItemAtPosition(i);
                                                startActivity(new Intent(Report.this, ActivityUserwiseCount.class)
                                                        .putExtra("user", reportModel));
                                            }
                                        });
                                    } else {
                                        binding.tvMsg.setVisibility(View.VISIBLE);
                                        binding.rvReport.setVisibility(View.GONE);
                                    }
                                } else {
                                    Util.showValidation(Report.this, reportParser.getMessage());
                                }
                            } catch (Exception e) {
                                binding.progress.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            Util.showValidation(Report.this, getString(R.string.internet_connection));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.spinner_menu, menu);
        MenuItem spinItem = menu.findItem(R.id.spinner);
        MenuItem jappItem = menu.findItem(R.id.japp);
        Spinner spinner = (Spinner) MenuItemCompat.getActionView(spinItem);
        Spinner jappSpinner = (Spinner) MenuItemCompat.getActionView(jappItem);
        spinItem.setVisible(false);
        jappItem.setVisible(false);
        spinner.setVisibility(View.GONE);
        jappSpinner.setVisibility(View.GONE);
        return true;
    }
}
