/*
 * Shows the trophy screen. Each gold, silver and bronze icon and its label opens TrophyActivity
 * with a "trophy" extra naming that tier, and the today's-jaap button opens Report with pageName
 * "3". On creation it asks JapViewModel.userWiseJap for the stored USERID. It adds up the Total of
 * every row returned and hands the sum to setBadgeCount with tvTrophy. Home closes the screen, and
 * profile closes it and then opens ActivityUserwiseCount.
 */
package com.app.jaapandroid.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.R;
import com.app.jaapandroid.ReportParser;
import com.app.jaapandroid.databinding.ActivityTrophyBinding;
import com.app.jaapandroid.viewmodel.JapViewModel;

public class ActivityTrophy extends BaseActivity {
    ActivityTrophyBinding binding;
    /**
     * Holds the latest total computed by the observer below; it stays 0 until the first result
     * arrives.
     */
    long currentUserJap = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trophy);
        setSupportActionBar(binding.toolbar);

        binding.imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ActivityTrophy.this, ActivityUserwiseCount.class));
            }
        });

        binding.imgGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityTrophy.this, TrophyActivity.class).putExtra("trophy", "gold"));
            }
        });

        binding.tvGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityTrophy.this, TrophyActivity.class).putExtra("trophy", "gold"));
            }
        });

        binding.imgBronze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the value "bronz", the same string tvBronz sends, so the icon and its
                // label open the same tier.
                startActivity(new Intent(ActivityTrophy.this, TrophyActivity.class).putExtra("trophy", "bronz"));
            }
        });
        binding.imgSilver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityTrophy.this, TrophyActivity.class).putExtra("trophy", "silver"));
            }
        });
        binding.tvSilver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityTrophy.this, TrophyActivity.class).putExtra("trophy", "silver"));
            }
        });
        binding.tvBronz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityTrophy.this, TrophyActivity.class).putExtra("trophy", "bronz"));
            }
        });
        binding.btnTodaysJaap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageName is passed as the String "3", so Report must read it with
                // getStringExtra.
                startActivity(new Intent(ActivityTrophy.this, Report.class).putExtra("pageName", "3"));
            }
        });

        JapViewModel viewModel = new JapViewModel();
        viewModel.userWiseJap(appPreferences.getString("USERID")).observe(ActivityTrophy.this, new Observer<ReportParser>() {
            @Override
            public void onChanged(ReportParser reportParser) {
                // The local sum shadows the field and is only copied to it once the loop ends;
                // rows with Total 108 and 1008 give 1116.
                long currentUserJap = 0;
                // The loop expects reportParser.model to be non-null; a null list would throw
                // here.
                for (int i = 0; i < reportParser.model.size(); i++) {
                    currentUserJap += reportParser.model.get(i).Total;
                }
                ActivityTrophy.this.currentUserJap = currentUserJap;
                setBadgeCount(binding.tvTrophy, ActivityTrophy.this.currentUserJap);

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super.onBackPressed, so Back only closes this screen.
        finish();
    }
}
