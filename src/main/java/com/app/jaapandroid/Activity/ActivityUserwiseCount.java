/*
 * Shows one user's jaap totals. The user id comes from stored preferences when there are no extras
 * or a "userID" extra is present, or from a ReportModel passed as "user". It then observes
 * JapViewModel.userWiseJap for that id. Each result fills rvReport through ReportAdapter, sums
 * every row's Total for the heading, loads a round avatar, and darkens the badge icons for the
 * tier that getBadge returns. The progress bar is shown from creation until the first result
 * arrives.
 */
package com.app.jaapandroid.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.R;
import com.app.jaapandroid.ReportParser;
import com.app.jaapandroid.Utility.CircleTransform;
import com.app.jaapandroid.adapter.ReportAdapter;
import com.app.jaapandroid.databinding.UserwiseMantraActivityBinding;
import com.app.jaapandroid.model.ReportModel;
import com.app.jaapandroid.viewmodel.JapViewModel;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ActivityUserwiseCount extends BaseActivity {

    JapViewModel viewModel;
    UserwiseMantraActivityBinding binding;
    String userID = "";
    ReportAdapter adapter;
    ReportModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.userwise_mantra_activity);
        binding.progress.setVisibility(View.VISIBLE);
        // If extras exist but hold neither key, userID stays "" and tvName is left unset.
        if (getIntent().getExtras() != null) {
            // Only the presence of "userID" matters here; the id actually used is the stored
            // USERID, not the extra's value.
            if (getIntent().getStringExtra("userID") != null) {
                userID = appPreferences.getString("USERID");
                binding.tvName.setText("" + appPreferences.getString("FULL_NAME"));
            } else if (getIntent().getSerializableExtra("user") != null) {
                user = (ReportModel) getIntent().getSerializableExtra("user");
                binding.tvName.setText(user.name);
                userID = user.UserID;
            }
        } else {
            userID = appPreferences.getString("USERID");
            binding.tvName.setText("" + appPreferences.getString("FULL_NAME"));
        }
        viewModel = new JapViewModel();

        binding.imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
                startActivity(new Intent(ActivityUserwiseCount.this, HomeScreen.class));
            }
        });

        binding.imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityUserwiseCount.this, Profile.class));
            }
        });

        // The locally saved avatar is shown at once and may be replaced when the server result
        // supplies an image URL.
        if (!TextUtils.isEmpty(appPreferences.getString("profile_image"))) {
            File file = new File(appPreferences.getString("profile_image"));
            Picasso.with(ActivityUserwiseCount.this).load(Uri.fromFile(file)).transform(new CircleTransform()).into(binding.tvQuote);
        }

        viewModel.userWiseJap(userID).observe(ActivityUserwiseCount.this, new Observer<ReportParser>() {
            @Override
            public void onChanged(ReportParser parser) {
                binding.progress.setVisibility(View.GONE);
                adapter = new ReportAdapter(ActivityUserwiseCount.this, parser.model);
                binding.rvReport.setAdapter(adapter);
                // The total is summed as a double; rows of 108 and 1008 give 1116.0, which the
                // heading then prints through setDecimalFormat.
                double total = 0;
                for (int i = 0; i < parser.model.size(); i++) {
                    total = (total + parser.model.get(i).Total);
                }

                // Any exception in this block, from formatting, image loading or badges, falls
                // back to a plain "%.0f" total, for example "Total Jaaps 1116", and skips the
                // badge update.
                try {
                    binding.tvTotal.setText("Total Jaaps " + setDecimalFormat((float) total));

                    // An empty server image falls back to the stored local file; a null image
                    // would throw and land in the catch.
                    if (parser.image.isEmpty()) {
                        if (!TextUtils.isEmpty(appPreferences.getString("profile_image"))) {
                            File file = new File(appPreferences.getString("profile_image"));
                            Picasso.with(ActivityUserwiseCount.this).load(Uri.fromFile(file)).transform(new CircleTransform()).into(binding.tvQuote);
                        }
                    } else {
                        Picasso.with(ActivityUserwiseCount.this).load(parser.image).transform(new CircleTransform()).into(binding.tvQuote);
                    }
                    // The tiers stack: gold darkens all three icons, silver darkens bronze and
                    // silver, bronze darkens only bronze, and any other value leaves them as they
                    // are.
                    if (getBadge((long) total).equalsIgnoreCase("gold")) {
                        binding.icBronze.setImageResource(R.drawable.bronze_dark);
                        binding.icSilver.setImageResource(R.drawable.silver_dark);
                        binding.icGold.setImageResource(R.drawable.gold_dark);
                    } else if (getBadge((long) total).equalsIgnoreCase("silver")) {
                        binding.icBronze.setImageResource(R.drawable.bronze_dark);
                        binding.icSilver.setImageResource(R.drawable.silver_dark);
                    } else if (getBadge((long) total).equalsIgnoreCase("bronze")) {
                        binding.icBronze.setImageResource(R.drawable.bronze_dark);
                    }
                } catch (Exception e) {
                    binding.tvTotal.setText("Total Jaaps " + String.format("%.0f", total));
                }
            }
        });
    }
}
