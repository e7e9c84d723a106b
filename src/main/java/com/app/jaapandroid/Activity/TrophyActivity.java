/*
 * Shows one trophy's image, its threshold sentence and the users fetched for it, chosen by
 * comparing the "trophy" extra case-insensitively against gold, silver and bronz. The threshold is
 * read from appPreferences under the matching key, parsed as a float and passed through
 * setDecimalFormat before going into the sentence. An extra that matches none of the three leaves
 * the image and text unset and starts no fetch.
 */
package com.app.jaapandroid.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.MyApplication;
import com.app.jaapandroid.R;
import com.app.jaapandroid.ReportParser;
import com.app.jaapandroid.Utility.Util;
import com.app.jaapandroid.adapter.ReportAdapter;
import com.app.jaapandroid.databinding.TrophyActivityBinding;
import com.app.jaapandroid.model.ReportModel;
import com.app.jaapandroid.viewmodel.JapViewModel;

public class TrophyActivity extends BaseActivity {
    TrophyActivityBinding binding;
    ReportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(TrophyActivity.this, R.layout.trophy_activity);

        // The extra must be present, because toString is called on it in each check.
        if (getIntent().getSerializableExtra("trophy").toString().equalsIgnoreCase("gold")) {
            binding.tvQuote.setImageResource(R.drawable.ic_gold);
            // The stored threshold must parse as a float, since Float.parseFloat throws on null or
            // non-numeric text and onCreate stops there.
            binding.tvTrophy.setText("The Gold trophy is awarded on the successful completion of " + setDecimalFormat(Float.parseFloat(appPreferences.getString("gold"))) + " jaaps");
            loadReport("gold");
        } else if (getIntent().getSerializableExtra("trophy").toString().equalsIgnoreCase("silver")) {
            binding.tvQuote.setImageResource(R.drawable.ic_silver);
            binding.tvTrophy.setText("The Silver trophy is awarded on the successful completion of " + setDecimalFormat(Float.parseFloat(appPreferences.getString("silver"))) + " jaaps");
            loadReport("silver");
        } else if (getIntent().getSerializableExtra("trophy").toString().equalsIgnoreCase("bronz")) {
            binding.tvQuote.setImageResource(R.drawable.ic_bronz);
            binding.tvTrophy.setText("The Bronze trophy is awarded on the successful completion of " + setDecimalFormat(Float.parseFloat(appPreferences.getString("bronz"))) + " jaaps");
            loadReport("bronze");
        }
        binding.imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so going back from HomeScreen does not return here.
                finishAffinity();
                startActivity(new Intent(TrophyActivity.this, HomeScreen.class));
            }
        });
        binding.imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing first means going back from the profile screen skips this one.
                finish();
                startActivity(new Intent(TrophyActivity.this, ActivityUserwiseCount.class));
            }
        });
    }

    /**
     * Same flow as the report screen's id-only load, but with no empty message. An empty result
     * just hides the list, and a failed result shows the server's message.
     */
    private void loadReport(final String japID) {
        if (MyApplication.getInstance().isNetworkAvailable()) {
            JapViewModel japViewModel = new JapViewModel();
            binding.progress.setVisibility(View.VISIBLE);
            japViewModel.reportJap(japID).observe(TrophyActivity.this, new Observer<ReportParser>() {
                @Override
                public void onChanged(@Nullable ReportParser reportParser) {
                    // Hiding the spinner before branching clears it on success, on an empty result
                    // and on failure alike.
                    binding.progress.setVisibility(View.GONE);
                    // Any exception while handling the result, such as a null reportParser, is
                    // caught and only hides the spinner.
                    try {
                        if (reportParser.isSuccess()) {

                            if (reportParser.model != null && reportParser.model.size() > 0) {
                                binding.rvReport.setVisibility(View.VISIBLE);
                                adapter = new ReportAdapter(TrophyActivity.this, reportParser.model);
                                binding.rvReport.setAdapter(adapter);

                                // Tapping a row passes that row's ReportModel to
                                // ActivityUserwiseCount as "user".
                                binding.rvReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                                        ReportModel reportModel = (ReportModel) parent.getItemAtPosition(i);
                                        startActivity(new Intent(TrophyActivity.this, ActivityUserwiseCount.class)
                                                .putExtra("user", reportModel));
                                    }
                                });
                            } else {
                                binding.rvReport.setVisibility(View.GONE);
                            }
                        } else {
                            Util.showValidation(TrophyActivity.this, reportParser.getMessage());
                        }
                    } catch (Exception e) {
                        binding.progress.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Offline, only the connection message is shown and the list keeps its prior
            // visibility.
            Util.showValidation(TrophyActivity.this, getString(R.string.internet_connection));
        }
    }

}
