/*
 * Shows one mantra received as a serialized Jaap under "jap": its title, its description, an image
 * downloaded in the background, and a list of report rows from JapViewModel.getReport for that
 * jaap_id. Tapping a row opens ActivityUserwiseCount for that ReportModel. The profile icon opens
 * it with no extras, which makes it show the stored user. LoadBackground runs the image download
 * off the UI thread and hands the Drawable to imgMantra once it finishes.
 */
package com.app.jaapandroid.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.R;
import com.app.jaapandroid.ReportParser;
import com.app.jaapandroid.adapter.ReportAdapter;
import com.app.jaapandroid.databinding.ActivityMantraDetailBinding;
import com.app.jaapandroid.model.Jaap;
import com.app.jaapandroid.model.ReportModel;
import com.app.jaapandroid.viewmodel.JapViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ActivityMantraDetail extends BaseActivity {
    ActivityMantraDetailBinding binding;
    JapViewModel viewModel;
    Jaap model;
    ReportAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new JapViewModel();
        // The caller must supply a Jaap under "jap"; without one, model is null and the title line
        // below throws.
        model = (Jaap) getIntent().getSerializableExtra("jap");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mantra_detail);
        // When jaap_title is null, the title falls back to jaap_name parsed as HTML, so markup in
        // the name is rendered rather than shown as text.
        binding.tvTitle.setText(model.jaap_title != null ? model.jaap_title : Html.fromHtml(model.jaap_name));
        binding.tvDescription.setText(model.jaap_description != null ? model.jaap_description : "");
        // The image download starts before the report request; "jaap" is only passed on as the
        // source name for Drawable.createFromStream.
        new LoadBackground(model.jaap_image, "jaap").execute();

        // The observer runs on every emission, and each one rebuilds the adapter and the row click
        // listener from the latest list.
        viewModel.getReport(model.jaap_id).observe(this, new Observer<ReportParser>() {
            @Override
            public void onChanged(ReportParser reportParser) {
                // A null or empty row list shows tvMsg and hides the list; otherwise the reverse.
                if (reportParser.model != null && reportParser.model.size() > 0) {
                    listAdapter = new ReportAdapter(ActivityMantraDetail.this, reportParser.model);
                    binding.lvUsers.setAdapter(listAdapter);
                    binding.lvUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                            ReportModel selectedItem = (ReportModel) a.getItemAtPosition(position);
                            // ActivityUserwiseCount reads this back with
                            // getSerializableExtra("user") and takes the name and UserID from it.
                            startActivity(new Intent(ActivityMantraDetail.this, ActivityUserwiseCount.class).putExtra("user", selectedItem));
                        }
                    });
                    binding.tvMsg.setVisibility(View.GONE);
                    binding.lvUsers.setVisibility(View.VISIBLE);
                } else {
                    binding.tvMsg.setVisibility(View.VISIBLE);
                    binding.lvUsers.setVisibility(View.GONE);
                }
            }
        });

        binding.imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
                startActivity(new Intent(ActivityMantraDetail.this, HomeScreen.class));
            }
        });

        binding.imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is closed before the profile opens, so Back from the profile skips
                // over it.
                finish();
                startActivity(new Intent(ActivityMantraDetail.this, ActivityUserwiseCount.class));
            }
        });
    }

    /**
     * Takes the URL and name through its constructor, not through execute() arguments;
     * doInBackground ignores arg0.
     */
    private class LoadBackground extends AsyncTask<String, Void, Drawable> {

        private String imageUrl, imageName;

        // constructor
        public LoadBackground(String url, String name) {
            this.imageUrl = url;
            this.imageName = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Drawable doInBackground(String... arg0) {
            // The cast expects URL.getContent to return a stream for this address;
            // try-with-resources closes it after decoding.
            try (InputStream is = (InputStream) this.fetch(this.imageUrl)) {
                return Drawable.createFromStream(is, this.imageName);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // On a bad URL or an I/O error the result is null, and onPostExecute passes that
                // to setImageDrawable, which leaves imgMantra with no image.
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        private Object fetch(String address) throws MalformedURLException, IOException {
            return new URL(address).getContent();
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread, so the view can be touched here.
            binding.imgMantra.setImageDrawable(result);
        }
    }
}
