/*
 * Shows one quote fetched through QuoteViewModel and offers links out. The progress view stays up
 * until the LiveData emits; on success, the first entry of the returned list is rendered as HTML
 * into tvQuote. The home icon and the back button both just finish the screen. The two social
 * buttons each open a fixed web page.
 */
package com.app.jaapandroid.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.QuoteParser;
import com.app.jaapandroid.R;
import com.app.jaapandroid.databinding.QuoteBinding;
import com.app.jaapandroid.viewmodel.QuoteViewModel;

public class Quote extends BaseActivity {
    QuoteBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.quote);
        binding.tvTitle.setText(R.string.quote);
        QuoteViewModel viewModel = new QuoteViewModel();
        binding.progress.setVisibility(View.VISIBLE);
        // On failure only the progress view changes, and the quote text keeps whatever the layout
        // sets.
        viewModel.getQuote().observe(this, new Observer<QuoteParser>() {
            @Override
            public void onChanged(QuoteParser parser) {
                binding.progress.setVisibility(View.GONE);
                if (parser.isSuccess()) {
                    // Html.fromHtml turns the quote's markup into styled text, so tags in it show
                    // as formatting.
                    binding.tvQuote.setText(Html.fromHtml(parser.model.get(0).Quote));
                }
            }
        });
        binding.imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Quote.this.finish();
            }
        });
        binding.btnFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens the page with a VIEW intent. Any exception, such as no app being able to
                // open the link, is caught and ignored.
                try {

                    Uri uri = Uri.parse("http://www.facebook.com/"
                            + "sampleapppage");
                    Intent likeIntent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(likeIntent);
                } catch (Exception e) {
                }
            }
        });
        binding.btnInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {

                    Uri uri = Uri.parse("http://www.instagram.com/"
                            + "sampleapppage/");
                    Intent likeIntent = new Intent(Intent.ACTION_VIEW, uri);

                    startActivity(likeIntent);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
