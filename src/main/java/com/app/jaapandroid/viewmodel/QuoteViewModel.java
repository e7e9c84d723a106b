/*
 * Gives screens the quote LiveData from QuoteController, requesting it only on the first getQuote
 * call and returning that same object after, for as long as the ViewModel lives.
 */
package com.app.jaapandroid.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.app.jaapandroid.QuoteParser;
import com.app.jaapandroid.controller.QuoteController;

public class QuoteViewModel extends ViewModel {
    private MutableLiveData<QuoteParser> quoteMutableLiveData;
    private QuoteController quoteController = new QuoteController();

    public LiveData<QuoteParser> getQuote() {
        if (quoteMutableLiveData == null) {
            quoteMutableLiveData = quoteController.getQuote();
        }
        return quoteMutableLiveData;
    }
}
